package unnamed;

/**
 * Reply of a password login, filled by PassportApi.notifyLoginResult.
 */
public final class LoginResponse {
	public boolean needVcode;
	public String vcodeStr;
	public String displayName;
	public String uname;
	public String uid;
	public String email;
	public String bduss;
	public String ptoken;
	public String stoken;
	public String auth;
	public int weakPass;
}
