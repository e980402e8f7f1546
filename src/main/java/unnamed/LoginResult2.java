package unnamed;

/**
 * Result of a social login, read from the page the social login bridge hands back.
 */
public final class LoginResult2 {
	public int errorCode;
	public String uid;
}
