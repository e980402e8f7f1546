package unnamed;

/**
 * Common base of the app's service factories (navigation, settings, preferences, collections,
 * network monitor, site names).
 */
public abstract class NavigationServiceBase {
}
