package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.baidu.sapi2.social.config.SocialType;
import com.baidu.sapi2.ui.LoginActivity;

import org.json.JSONObject;

/**
 * The app's account facade: the account screens and SapiManager call it; it sends the requests
 * through PassportApi and keeps the signed-in account (the session), also across restarts of the
 * app (preferences "sapi_account").
 */
public final class AccountManager {
	private static final String PREFS = "sapi_account";
	private static final String SOCIAL_LOGIN_PATH = "/sapi/social/login";
	private static final String SOCIAL_CALLBACK_PATH = "/sapi/social/afterauth";

	private static AccountManager instance;

	/** The signed-in account, or null. */
	AccountSession session;
	private Context context;
	private SapiConfig config;
	private final PassportApi passportApi = new PassportApi();

	private AccountManager() {
	}

	public static synchronized AccountManager getInstance() {
		if (instance == null)
			instance = new AccountManager();
		return instance;
	}

	/** Takes the configuration and reads back the account saved by the last run. */
	public void init(Context context, SapiConfig config) {
		this.context = context.getApplicationContext();
		this.config = config;
		passportApi.init(this.context, config);
		session = load();
	}

	/** Opens the login screen; the page that asked reads the login state when it comes back. */
	public void login(LoginListener listener, Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	public boolean login(AuthCallback callback, boolean isPhone, String username, String password,
			String vcodeStr, String verifyCode) {
		return passportApi.loginWithCert(callback, isPhone, username, password, vcodeStr, verifyCode);
	}

	/** Fetches the captcha image named by vcodeStr. */
	public boolean getVerifyCode(AuthCallback callback, String vcodeStr) {
		return passportApi.fetchCaptcha(callback, vcodeStr);
	}

	public boolean checkRegistInfo(AuthCallback callback, String phone, String username, String password) {
		return passportApi.checkRegData(callback, phone, username, password);
	}

	/** Asks for the registration SMS code, with the captcha when the service asked for one. */
	public boolean sendRegistSmsCode(AuthCallback callback, String phone, String vcodeStr, String verifyCode) {
		return passportApi.applyRegCodePhone(callback, phone, vcodeStr, verifyCode);
	}

	/** Asks for the registration SMS code again. */
	public boolean getSmsCode(AuthCallback callback, String phone) {
		return passportApi.applyRegCodePhone(callback, phone, null, null);
	}

	/** Finishes a registration with the SMS code; the new account is signed in. */
	public boolean regist(AuthCallback callback, String phone, String smsCode, String username, String password) {
		return passportApi.loginBySmsCert(callback, phone, smsCode, username, password);
	}

	public boolean fillUsername(AuthCallback callback, String bduss, String ptoken, String username) {
		return passportApi.fillUname(callback, bduss, ptoken, username);
	}

	public void cancelRequest() {
		passportApi.cancelRequest();
	}

	/** The social login page of the service for this kind of account, as this device reaches it. */
	public String getSocialLoginUrl(SocialType type) {
		return UrlConfig.resolve(config.domain.a() + SOCIAL_LOGIN_PATH) + "?type=" + type.getType()
				+ "&tpl=" + Uri.encode(config.tpl) + "&act=" + config.bindType.getName() + "&u="
				+ Uri.encode(getCallbackUrl());
	}

	/** The page the social login ends on, as this device reaches it. */
	public String getCallbackUrl() {
		return UrlConfig.resolve(getAlternateCallbackUrl());
	}

	/** The page the social login ends on, as the service names it. */
	public String getAlternateCallbackUrl() {
		return config.domain.a() + SOCIAL_CALLBACK_PATH;
	}

	/**
	 * Reads the social login's result from the HTML of its last page, which holds the service's
	 * JSON reply; on success the account becomes the signed-in one.
	 */
	public LoginResult2 parseSocialResult(String html, SocialType type) {
		LoginResult2 result = new LoginResult2();
		result.errorCode = -100;
		int start = html.indexOf('{');
		int end = html.lastIndexOf('}');
		if (start < 0 || end < start)
			return result;
		try {
			String json = html.substring(start, end + 1);
			JSONObject reply = new JSONObject(json);
			result.errorCode = reply.optInt("errno", -100);
			result.uid = reply.optString("uid");
			if (result.errorCode == 0) {
				AccountSession account = new AccountSession();
				account.displayName = reply.optString("displayname");
				account.uname = reply.optString("uname");
				account.bduss = reply.optString("bduss");
				account.ptoken = reply.optString("ptoken");
				account.isSocialAccount = true;
				account.json = json;
				setCurrentAccount(account);
				save();
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
			result.errorCode = -100;
		}
		return result;
	}

	/** A value of the signed-in account's login reply, e.g. "uid" or "bduss"; null when logged out. */
	public String getCookie(String name) {
		if (!isLoggedIn() || session.json == null)
			return null;
		try {
			JSONObject reply = new JSONObject(session.json);
			return reply.has(name) ? reply.optString(name) : null;
		} catch (Exception e) {
			ErrorLogger.log(e);
			return null;
		}
	}

	public boolean isLoggedIn() {
		return session != null && !TextUtils.isEmpty(session.bduss);
	}

	public UserInfo getUserInfo() {
		if (!isLoggedIn())
			return null;
		UserInfo info = new UserInfo();
		info.userName = TextUtils.isEmpty(session.uname) ? session.displayName : session.uname;
		return info;
	}

	/** Removes the account's cookies from the web pages of the service. */
	public void removeCookies() {
		if (config == null)
			return;
		CookieManager cm = CookieManager.getInstance();
		String url = UrlConfig.resolve(config.domain.a());
		cm.setCookie(url, "BDUSS=;expires=Thu, 01 Jan 1970 00:00:00 GMT");
		cm.setCookie(url, "PTOKEN=;expires=Thu, 01 Jan 1970 00:00:00 GMT");
	}

	/** Logs out: the service ends the session's token and the account is forgotten here. */
	public void clearSession() {
		if (session != null)
			passportApi.logout(session.bduss);
		session = null;
		if (context != null)
			context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** Drops what the last login left behind: the password kept for its retries. */
	public void release() {
		passportApi.password = "";
	}

	public void setCurrentAccount(AccountSession account) {
		session = account;
	}

	/** Keeps the current account for the next start of the app. */
	public boolean save() {
		if (context == null || session == null)
			return false;
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("username", session.username).putString("uname", session.uname)
				.putString("displayname", session.displayName).putString("email", session.email)
				.putString("phone", session.phoneNumber).putString("bduss", session.bduss)
				.putString("ptoken", session.ptoken).putString("json", session.json)
				.putBoolean("social", session.isSocialAccount).commit();
	}

	private AccountSession load() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getString("bduss", null) == null)
			return null;
		AccountSession account = new AccountSession();
		account.username = prefs.getString("username", null);
		account.uname = prefs.getString("uname", null);
		account.displayName = prefs.getString("displayname", null);
		account.email = prefs.getString("email", null);
		account.phoneNumber = prefs.getString("phone", null);
		account.bduss = prefs.getString("bduss", null);
		account.ptoken = prefs.getString("ptoken", null);
		account.json = prefs.getString("json", null);
		account.isSocialAccount = prefs.getBoolean("social", false);
		return account;
	}
}
