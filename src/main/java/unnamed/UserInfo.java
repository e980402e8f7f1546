package unnamed;

/**
 * The logged-in user as other pages show it.
 */
public final class UserInfo {
	public String userName;
}
