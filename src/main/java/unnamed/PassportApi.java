/*
 * Client for passport account operations. Most request methods check the context, connectivity and
 * the static config, build a parameter map signed by signParams, and start an asynchronous request
 * on a new HttpClient2; a dedicated callback class then handles the reply. Certificate login and
 * SMS registration first fetch a server certificate, and their callbacks encrypt the password
 * before calling doCertLogin or phoneRegVerify. The static notify helpers turn a reply body into
 * result objects, make the session current in AccountManager when the code is 0, and call the
 * AuthCallback. init must run first, because config is static and shared by every instance and
 * callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.util.DeviceId;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PassportApi {
	/**
	 * Set by init. While it is null, the context-checking request methods return false before
	 * doing anything.
	 */
	Context context;
	/**
	 * Plain password of the certificate login in progress, kept so LoginRetryCallback can restart
	 * the login. It is emptied when a login reply arrives.
	 */
	String password;

	/**
	 * Replaced by a new client on every request, so cancelRequest reaches only the latest one.
	 */
	HttpClient2 httpClient;
	LoginListener listener;

	public PassportApi() {
		password = "";
	}

	final void setListener(LoginListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the context and replaces the static config shared by all instances and callbacks. It
	 * always returns true.
	 */
	public final boolean init(Context context, SapiConfig config) {
		this.context = context;
		PassportApi.config = config;
		return true;
	}

	// Sorted "key=urlencoded(value)&" pairs followed by the sign key, then hashed
	private static String signParams(HashMap map, String signKey) {
		StringBuffer stringbuffer;
		Iterator iterator = map.keySet().iterator();
		ArrayList arraylist = new ArrayList();
		do {
			if (!iterator.hasNext())
				break;
			String s2 = (String) iterator.next();
			arraylist.add(s2);
		} while (true);
		// Sorting makes the signature independent of HashMap order; for example, {tpl=a, appid=1}
		// with key K becomes "appid=1&tpl=a&sign_key=K" before hashing.
		Collections.sort(arraylist);
		stringbuffer = new StringBuffer();
		String key;
		for (Iterator iterator1 = arraylist.iterator(); iterator1.hasNext(); stringbuffer
				.append("&")) {
			key = (String) iterator1.next();
			stringbuffer.append(key);
			stringbuffer.append("=");
			try {
				String value = (String) map.get(key);
				// An empty or null value still adds "key=" with nothing after it, so the key
				// remains part of the signed text.
				if (!TextUtils.isEmpty(value))
					stringbuffer.append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException unsupportedencodingexception) {
				ErrorLogger.log(unsupportedencodingexception);
			}
		}
		stringbuffer.append("sign_key=" + signKey);
		return HashUtil2.hash(stringbuffer.toString());
	}

	static byte[] encryptWithPublicKey(Key key, String s) throws UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// PKCS#1 v1.5 RSA, and 1 is Cipher.ENCRYPT_MODE. The UTF-8 bytes must fit in one block
		// (key bytes minus 11), or doFinal throws.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(1, key);
		return cipher.doFinal(s.getBytes("UTF-8"));
	}

	/**
	 * Builds the user agent from the configured tpl; for example, tpl "mn" gives
	 * "tpl:mn;android_sapi_v5.1". doCertLogin and phoneRegVerify set it on their clients.
	 */
	static String tplParam() {
		return "tpl:" + PassportApi.config.tpl + ";" + "android" + "_" + "sapi" + "_" + "v"
				+ "5.1";
	}

	/**
	 * First step of certificate login: s1 is the username, s2 the plain password, and s3 and s4
	 * the vcodestr and verify code from an earlier captcha. It returns false with no callback when
	 * the context or config is missing, and reports -200 when there is no network.
	 */
	public final boolean loginWithCert(AuthCallback authcallback, boolean isPhone, String s1,
			String s2, String s3, String s4) {
		if (context == null)
			return false;
		// The password is stored before the checks, so a retry from LoginRetryCallback can reuse
		// it.
		password = s2;
		if (!NetworkUtil.isConnected(context)) {
			if (authcallback != null)
				authcallback.onResult(-200, null);
			return false;
		}
		if (config == null)
			return false;
		if (!NetworkUtil.isConnected(context))
			return false;
		httpClient = new HttpClient2();
		// CertLoginCallback handles the certificate reply and continues with doCertLogin.
		httpClient.get("https://openapi.baidu.com/sslcrypt/get_last_cert",
				new CertLoginCallback(this, authcallback, s2, isPhone, s1, s3, s4));
		return true;
	}

	/**
	 * Second step of certificate login: s1 is the username, s2 the Base64 RSA-encrypted password,
	 * s3 the vcodestr, s4 the verify code and s5 the cert_id from the certificate reply.
	 */
	static boolean doCertLogin(PassportApi passportapi, AuthCallback authcallback,
			boolean isPhone, String s1, String s2, String s3, String s4, String s5) {
		if (passportapi.context == null)
			return false;
		if (!NetworkUtil.isConnected(passportapi.context)) {
			if (authcallback != null) {
				authcallback.onResult(-200, null);
			}
			return false;
		}
		if (PassportApi.config == null)
			return false;
		passportapi.httpClient = new HttpClient2();
		passportapi.httpClient.setUserAgent(tplParam());
		HashMap hashmap = new HashMap();
		hashmap.put("username", s1);
		hashmap.put("isphone", isPhone ? "1" : "0");
		hashmap.put("password", s2);
		hashmap.put("cuid", DeviceId.getDeviceID(passportapi.context));
		hashmap.put("tpl", PassportApi.config.tpl);
		hashmap.put("cert_id", s5);
		hashmap.put("crypttype", (new StringBuilder()).append(3).toString());
		hashmap.put("login_type", "3");
		hashmap.put("appid", PassportApi.config.appId);
		// The captcha fields are sent only as a pair. If either one is empty, both are left out.
		if (!TextUtils.isEmpty(s4) && !TextUtils.isEmpty(s3)) {
			hashmap.put("verifycode", s4);
			hashmap.put("vcodestr", s3);
		}
		// sig covers only the fields put before this line, so a field added after it would go out
		// unsigned.
		hashmap.put("sig", signParams(hashmap, PassportApi.config.signKey));
		RequestParams requestparams = new RequestParams(hashmap);
		SapiConfig sapiconfig = PassportApi.config;
		// The URL joins config.domain.a() with a path from the native config. LoginRetryCallback
		// retries on other pass domains when this post fails.
		passportapi.httpClient.post((new StringBuilder()).append(sapiconfig.domain.a())
				.append(sapiconfig.cppUtils.nativeConfigLogin()).toString(), requestparams,
				new LoginRetryCallback(passportapi, authcallback, isPhone, s1, s3, s4));
		return true;
	}

	/**
	 * Does nothing before the first request. After that it cancels through the newest HttpClient2
	 * only.
	 */
	public final void cancelRequest() {
		if (httpClient != null)
			httpClient.cancelRequests(context);
	}

	/**
	 * s1 is the phone, s2 the SMS code, s3 the username and s4 the plain password. Unlike
	 * loginWithCert, this method does not keep the password in the password field.
	 */
	public final boolean loginBySmsCert(AuthCallback authcallback, String s1, String s2, String s3,
			String s4) {
		if (context == null)
			return false;
		if (!NetworkUtil.isConnected(context)) {
			if (authcallback != null)
				authcallback.onResult(-200, null);
			return false;
		}
		if (config == null)
			return false;
		if (!NetworkUtil.isConnected(context))
			return false;
		httpClient = new HttpClient2();
		httpClient.get("https://openapi.baidu.com/sslcrypt/get_last_cert",
				new CertSmsCallback(this, authcallback, s4, s1, s2, s3));
		return true;
	}

	/**
	 * Requests a registration SMS code for phone s1. The vcodestr s2 and verify code s3 are sent
	 * only when both are present. For errno 257 or 110031, ApplyRegCodeCallback hands the reply's
	 * vcodestr to the callback.
	 */
	public final boolean applyRegCodePhone(AuthCallback authcallback, String s1, String s2,
			String s3) {
		if (context == null) {
			return false;
		}
		if (!NetworkUtil.isConnected(context)) {
			if (authcallback != null) {
				authcallback.onResult(-200, null);
			}
			return false;
		}
		if (config == null) {
			return false;
		}
		httpClient = new HttpClient2();
		HashMap hashMap = new HashMap();
		hashMap.put("phonenum", s1);
		hashMap.put("clientid", config.getSessionId());
		if (config.hasLocalIp()) {
			hashMap.put("clientip", PassportApi.config.localIp);
		}
		hashMap.put("tpl", config.tpl);
		hashMap.put("appid", config.appId);
		if (!TextUtils.isEmpty(s3) && !TextUtils.isEmpty(s2)) {
			hashMap.put("verifycode", s3);
			hashMap.put("vcodestr", s2);
		}
		hashMap.put("sig",
				signParams(hashMap, PassportApi.config.signKey));
		RequestParams requestparams = new RequestParams(hashMap);
		SapiConfig sapiconfig = config;
		httpClient.post((new StringBuilder(String.valueOf(sapiconfig.domain.a())))
				.append(sapiconfig.cppUtils.nativeConfigApplyregcode())
				.toString(), requestparams, new ApplyRegCodeCallback(this,
				authcallback));
		return true;
	}

	/**
	 * s1 is the phone, s2 the SMS code, s3 an optional username, s4 the encrypted password and s5
	 * the cert_id. CertSmsCallback calls this after the certificate step.
	 */
	public final boolean phoneRegVerify(AuthCallback authcallback, String s1, String s2,
			String s3, String s4, String s5) {
		if (context == null)
			return false;
		if (!NetworkUtil.isConnected(context)) {
			if (authcallback != null)
				authcallback.onResult(-200, null);
			return false;
		}
		if (PassportApi.config == null) {
			return false;
		}
		httpClient = new HttpClient2();
		httpClient.setUserAgent(tplParam());
		HashMap hashmap = new HashMap();
		hashmap.put("phonenum", s1);
		hashmap.put("passwd", s4);
		hashmap.put("smscode", s2);
		// The username is placed inside a JSON string; for example, s3 = bob gives fields
		// {"username":"bob"}.
		if (!TextUtils.isEmpty(s3))
			hashmap.put("fields", (new StringBuilder()).append("{\"username\":\"").append(s3)
					.append("\"}").toString());
		hashmap.put("clientid", PassportApi.config.getSessionId());
		if (PassportApi.config.hasLocalIp())
			hashmap.put("clientip", PassportApi.config.localIp);
		hashmap.put("tpl", PassportApi.config.tpl);
		hashmap.put("appid", PassportApi.config.appId);
		hashmap.put("cert_id", s5);
		hashmap.put("crypttype", (new StringBuilder()).append(3).toString());
		hashmap.put("sig", signParams(hashmap, PassportApi.config.signKey));
		RequestParams requestparams = new RequestParams(hashmap);
		SapiConfig sapiconfig = PassportApi.config;
		httpClient.post((new StringBuilder()).append(sapiconfig.domain.a())
				.append(sapiconfig.cppUtils.nativeConfigPhoneregverify()).toString(), requestparams,
				new PhoneRegVerifyCallback(this, authcallback));
		return true;
	}

	/**
	 * Checks registration data: s1 is the phone, s2 the username and s3 the password, and each
	 * goes into the fields JSON only when non-empty. After a failure, RegDataCheckCallback calls
	 * this again on the next pass domain.
	 */
	public final boolean checkRegData(AuthCallback authcallback, String s1, String s2,
			String s3) {
		if (context == null)
			return false;
		if (!NetworkUtil.isConnected(context)) {
			if (authcallback != null)
				authcallback.onResult(-200, null);
			return false;
		}
		if (PassportApi.config == null) {
			return false;
		}
		httpClient = new HttpClient2();
		HashMap hashmap = new HashMap();
		hashmap.put("appid", PassportApi.config.appId);
		hashmap.put("checkall", "1");
		hashmap.put("clientid", PassportApi.config.getSessionId());
		if (PassportApi.config.hasLocalIp())
			hashmap.put("clientip", PassportApi.config.localIp);
		hashmap.put("tpl", PassportApi.config.tpl);
		JSONObject jsonobject = new JSONObject();
		try {
			if (!TextUtils.isEmpty(s2))
				jsonobject.put("username", s2);
			if (!TextUtils.isEmpty(s3))
				jsonobject.put("password", s3);
			if (!TextUtils.isEmpty(s1))
				jsonobject.put("phonenum", s1);
		} catch (JSONException e) {
			notifyCallback(-100, authcallback, null);
			ErrorLogger.log(e);
		}
		hashmap.put("fields", jsonobject.toString());
		hashmap.put("sig", signParams(hashmap, PassportApi.config.signKey));
		RequestParams requestparams = new RequestParams(hashmap);
		SapiConfig sm = PassportApi.config;
		httpClient.post((new StringBuilder(String.valueOf(sm.domain.a()))).append(sm.cppUtils.nativeConfigRegdatacheck()).toString(),
				requestparams, new RegDataCheckCallback(this, authcallback, s1,
						s2, s3));
		return true;
	}

	/**
	 * s1 is appended as-is as the query of /cgi-bin/genimage. The four content types are passed to
	 * CaptchaCallback's superclass.
	 */
	public final boolean fetchCaptcha(AuthCallback authcallback, String s1) {
		if (context == null)
			return false;
		if (!NetworkUtil.isConnected(context)) {
			if (authcallback != null)
				authcallback.onResult(-200, null);
			return false;
		}
		if (config == null) {
			return false;
		}
		httpClient = new HttpClient2();
		String as[] = { "image/png", "image/jpeg", "image/jpg", "image/gif" };
		HttpClient2 httpclient2 = httpClient;
		SapiConfig sapiconfig = config;
		CaptchaCallback captchacallback = new CaptchaCallback(this, as, authcallback);
		httpclient2.getBinary((new StringBuilder(String.valueOf(sapiconfig.domain.a())))
				.append("/cgi-bin/genimage?").append(s1).toString(), captchacallback);
		return true;
	}

	/**
	 * Needs no context or network check. It returns false when config is missing or the session
	 * token s1 is empty. No AuthCallback is given, so the caller never learns the outcome.
	 */
	public final boolean logout(String s1) {
		if (config == null || TextUtils.isEmpty(s1))
			return false;
		httpClient = new HttpClient2();
		HashMap hashmap = new HashMap();
		hashmap.put("appid", config.appId);
		hashmap.put("tpl", config.tpl);
		hashmap.put("bduss", s1);
		hashmap.put("clientid", config.getSessionId());
		if (config.hasLocalIp())
			hashmap.put("clientip", config.localIp);
		// bdstoken is the hash of the bduss followed directly by the sign key; for example, bduss
		// X and key K hash "XK". It goes into the map before sig, so it is signed too.
		hashmap.put("bdstoken", HashUtil2.hash((new StringBuilder(String.valueOf(s1))).append(
				config.signKey).toString()));
		hashmap.put("sig", signParams(hashmap, config.signKey));
		RequestParams requestparams = new RequestParams(hashmap);
		SapiConfig sapiconfig = config;
		httpClient.post((new StringBuilder()).append(sapiconfig.domain.a())
				.append(sapiconfig.cppUtils.nativeConfigLogout()).toString(), requestparams,
				new LogoutCallback(this));
		return true;
	}

	/**
	 * Sets username s3 for the session given by bduss s1 and ptoken s2. Unlike the other request
	 * methods, it checks neither context nor connectivity.
	 */
	public final boolean fillUname(AuthCallback authcallback, String s1, String s2, String s3) {
		if (config == null) {
			return false;
		}
		httpClient = new HttpClient2();
		HashMap hashmap = new HashMap();
		hashmap.put("appid", config.appId);
		hashmap.put("tpl", config.tpl);
		hashmap.put("bduss", s1);
		hashmap.put("clientid", config.getSessionId());
		if (config.hasLocalIp())
			hashmap.put("clientip", config.localIp);
		hashmap.put("ptoken", s2);
		hashmap.put("username", s3);
		hashmap.put("sig", signParams(hashmap, config.signKey));
		RequestParams requestparams = new RequestParams(hashmap);
		httpClient.post((new StringBuilder(String.valueOf(config.domain.a())))
				.append("/v2/sapi/center/filluname").toString(),
				requestparams, new FillUnameCallback(this, authcallback, s3));
		return true;
	}

	/**
	 * A null body, a non-JSON body or a body without an errno gives -100, and the exception is
	 * logged.
	 */
	static int parseErrno(String s1) {
		int i;
		try {
			i = (new JSONObject(s1)).getInt("errno");
		} catch (Exception exception) {
			i = -100;
			ErrorLogger.log(exception);
		}
		return i;
	}

	/**
	 * Only 110000 is changed, to 0: {"errno":110000} gives 0, while {"errno":4} stays 4.
	 */
	static int normalizeErrno(String s1) {
		int i = parseErrno(s1);
		if (i == 110000)
			return 0;
		else
			return i;
	}

	/**
	 * Reads a login reply into LoginResponse, taking vcodestr only when needvcode is 1. With errno
	 * 0, the session is made current and saved before the callback runs. A null body reports the
	 * errno with no data, and an unparsable body reports -100.
	 */
	static void notifyLoginResult(PassportApi passportapi, int errno, AuthCallback authCallback,
			String s1) {
		if (s1 != null) {
			LoginResponse loginresponse = new LoginResponse();
			try {
				JSONObject jsonobject = new JSONObject(s1);
				loginresponse.needVcode = jsonobject.optInt("needvcode") == 1;
				if (loginresponse.needVcode)
					loginresponse.vcodeStr = jsonobject.optString("vcodestr");
				loginresponse.displayName = jsonobject.optString("displayname");
				loginresponse.uname = jsonobject.optString("uname");
				loginresponse.uid = jsonobject.optString("uid");
				loginresponse.email = jsonobject.optString("email");
				loginresponse.weakPass = jsonobject.optInt("weakpass");
				loginresponse.bduss = jsonobject.optString("bduss");
				loginresponse.ptoken = jsonobject.optString("ptoken");
				loginresponse.stoken = jsonobject.optString("stoken");
				loginresponse.auth = jsonobject.optString("auth");
				if (errno == 0) {
					AccountSession accountsession = new AccountSession();
					accountsession.displayName = loginresponse.displayName;
					accountsession.bduss = loginresponse.bduss;
					accountsession.uname = loginresponse.uname;
					accountsession.email = loginresponse.email;
					accountsession.ptoken = loginresponse.ptoken;
					accountsession.json = s1;
					AccountManager.getInstance().setCurrentAccount(accountsession);
					AccountManager.getInstance().save();
				}
				if (null != authCallback)
					authCallback.onResult(errno, loginresponse);
				if (passportapi.listener != null) {
					LoginListener logincallback = passportapi.listener;
					String bduss = loginresponse.bduss;
				}
			} catch (Exception exception) {
				if (null != authCallback)
					authCallback.onResult(-100, null);
				if (passportapi.listener != null) {
					LoginListener logincallback1 = passportapi.listener;
				}
			}
		} else {
			if (null != authCallback)
				authCallback.onResult(errno, null);
			if (passportapi.listener != null) {
				LoginListener logincallback2 = passportapi.listener;
			}
		}
	}

	/**
	 * Same parsing into ShareParams for fill-username replies. The callback is called without a
	 * null check, so it must not be null.
	 */
	static void notifyShareResult(int i, AuthCallback authcallback, String s1) {
		if (s1 != null) {
			ShareParams shareparams = new ShareParams();
			try {
				JSONObject jsonobject = new JSONObject(s1);
				shareparams.bduss = jsonobject.optString("bduss");
				shareparams.ptoken = jsonobject.optString("ptoken");
				shareparams.stoken = jsonobject.optString("stoken");
				shareparams.displayName = jsonobject.optString("displayname");
				shareparams.uid = jsonobject.optString("uid");
				shareparams.username = jsonobject.optString("uname");
				if (i == 0) {
					AccountSession accountsession = new AccountSession();
					accountsession.displayName = shareparams.displayName;
					accountsession.bduss = shareparams.bduss;
					accountsession.ptoken = shareparams.ptoken;
					accountsession.uname = ((ShareParams) (shareparams)).username;
					accountsession.json = s1;
					AccountManager.getInstance().setCurrentAccount(accountsession);
					AccountManager.getInstance().save();
				}
				authcallback.onResult(i, shareparams);
				return;
			} catch (Exception exception) {
				authcallback.onResult(-100, null);
				return;
			}
		} else {
			authcallback.onResult(i, null);
			return;
		}
	}

	/**
	 * For phone registration replies. On errno 0 it saves a session without uname. The callback is
	 * used without a null check, so it must not be null.
	 */
	static void notifyUserResult(PassportApi passportapi, int errno, AuthCallback authCallback, String s1) {
		if (s1 != null) {
			LoginResult accoutresult = new LoginResult();
			try {
				JSONObject jsonobject = new JSONObject(s1);
				accoutresult.bduss = jsonobject.optString("bduss");
				accoutresult.ptoken = jsonobject.optString("ptoken");
				accoutresult.stoken = jsonobject.optString("stoken");
				accoutresult.displayName = jsonobject.optString("displayname");
				if (errno == 0) {
					AccountSession accountsession = new AccountSession();
					accountsession.displayName = accoutresult.displayName;
					accountsession.bduss = accoutresult.bduss;
					accountsession.ptoken = accoutresult.ptoken;
					accountsession.json = s1;
					AccountManager.getInstance().setCurrentAccount(accountsession);
					AccountManager.getInstance().save();
				}
				authCallback.onResult(errno, accoutresult);
				if (passportapi.listener != null) {
					LoginListener logincallback = passportapi.listener;
					String bduss = accoutresult.bduss;
				}
			} catch (Exception exception) {
				authCallback.onResult(-100, null);
				if (passportapi.listener != null) {
					LoginListener logincallback1 = passportapi.listener;
					String bduss = accoutresult.bduss;
				}
			}
		} else {
			authCallback.onResult(errno, null);
			if (passportapi.listener != null) {
				LoginListener logincallback2 = passportapi.listener;
			}
		}
	}

	/**
	 * A code of 0 with no bytes becomes -200, so the callback receives image bytes only together
	 * with code 0.
	 */
	static void notifyCaptchaResult(int i, AuthCallback authcallback, byte abyte0[]) {
		if (i == 0) {
			if (abyte0 != null)
				authcallback.onResult(i, abyte0);
			else
				authcallback.onResult(-200, null);
		} else {
			authcallback.onResult(i, null);
		}
	}

	/**
	 * For errno 257 or 110031 the callback gets the body's vcodestr instead of the body; for
	 * example, {"errno":257,"vcodestr":"ab"} gives (257, "ab"). Any other code passes the raw
	 * body.
	 */
	static void notifyApplyRegResult(int errno, AuthCallback authCallback, String s1) {
		if (errno != 257 && errno != 110031) {
			authCallback.onResult(errno, s1);
			return;
		}
		try {
			String vcodestr = (new JSONObject(s1)).optString("vcodestr");
			authCallback.onResult(errno, vcodestr);
			return;
		} catch (Exception exception) {
			authCallback.onResult(-100, null);
		}
	}

	/**
	 * Passes the code and the raw body on unchanged. The callback must not be null.
	 */
	static void notifyCallback(int errno, AuthCallback authCallback, String s1) {
		authCallback.onResult(errno, s1);
	}

	/**
	 * Shared by every instance and callback class. init sets it, and the retry callbacks rewrite
	 * its domain. While it is null, requests return false.
	 */
	static SapiConfig config = null;
}
