package unnamed;

/**
 * Handed to SapiManager.login by the page that asks for a login; it declares no methods, the page
 * reads the login state again when it comes back to the front.
 */
public interface LoginListener {
}
