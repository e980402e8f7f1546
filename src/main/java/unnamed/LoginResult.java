package unnamed;

/**
 * Reply of the SMS registration, filled by PassportApi.notifyUserResult.
 */
public final class LoginResult {
	public String bduss;
	public String ptoken;
	public String stoken;
	public String displayName;
}
