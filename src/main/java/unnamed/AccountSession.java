package unnamed;

import com.baidu.sapi2.loginshare.LoginShareEvent;

import java.util.HashMap;

/**
 * One signed-in account: its tokens, names and the login reply (json) they came from.
 */
public final class AccountSession {
	public String username;
	public String uname;
	public String displayName;
	public String email;
	public String phoneNumber;
	public String bduss;
	public String ptoken;
	/** The service's reply that created this session. */
	public String json;
	public boolean isSocialAccount;
	public HashMap socialAccounts;
	public HashMap extra = new HashMap();
	/** Whether a shared login event made this account valid or invalid. */
	public LoginShareEvent state;
}
