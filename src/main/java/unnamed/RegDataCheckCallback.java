/*
 * Handles checkRegData's reply. A success passes the normalized errno and the raw body to
 * notifyCallback. A failure moves config to the next pass domain and calls checkRegData again with
 * the same phone, username and password. The failure is reported only when the domain list is
 * missing or exhausted.
 */
package unnamed;

import com.baidu.sapi2.social.config.Domain;

final class RegDataCheckCallback extends HttpCallback {
	/**
	 * Kept so that a retry resends exactly the same data.
	 */
	private final String phoneNum;
	private final String username;
	private final String password;

	RegDataCheckCallback(PassportApi client, AuthCallback callback, String phoneNum, String username,
						 String password) {
		this.client = client;
		this.callback = callback;
		this.phoneNum = phoneNum;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void onSuccess(int statusCode, String s1) {
		super.onSuccess(statusCode, s1);
		PassportApi.notifyCallback(PassportApi.normalizeErrno(s1), callback, s1);
	}

	@Override
	public final void onFailure(Throwable throwable, String content) {
		super.onFailure(throwable, content);
		// Switch to the next pass domain and retry the check
		if (PassportApi.config.getPassDomains() != null && !PassportApi.config.getPassDomains().isExhausted()) {
			String newDomain = PassportApi.config.getPassDomains().nextDomain();
			Domain newDomains = PassportApi.config.domain;
			newDomains.a(newDomain);
			PassportApi.config.domain = newDomains;
			client.checkRegData(callback, phoneNum, username, password);
		} else {
			// The failure body goes through normalizeErrno, so a failure text that is not JSON is
			// reported as -100 together with that text.
			PassportApi.notifyCallback(PassportApi.normalizeErrno(content), callback, content);
		}
	}

	final PassportApi client;
	private final AuthCallback callback;
}
