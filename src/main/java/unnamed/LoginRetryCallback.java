/*
 * Handles the reply to doCertLogin's login post. A success clears the stored password and reports
 * through notifyLoginResult. A failure moves config onto the next pass domain and restarts the
 * whole certificate login with client.password, until the domain list is missing or exhausted.
 */
package unnamed;

import com.baidu.sapi2.social.config.Domain;

final class LoginRetryCallback extends HttpCallback {
	private final boolean isPhone;
	private final String username;
	private final String vcodeStr;
	private final String verifyCode;

	LoginRetryCallback(PassportApi client, AuthCallback callback, boolean isPhone, String username,
					   String vcodeStr, String verifyCode) {
		this.client = client;
		this.callback = callback;
		this.isPhone = isPhone;
		this.username = username;
		this.vcodeStr = vcodeStr;
		this.verifyCode = verifyCode;
	}

	@Override
	public final void onSuccess(int i, String s1) {
		super.onSuccess(i, s1);
		// The password kept for retries is emptied once a reply arrives, so it does not outlive
		// the attempt.
		client.password = "";
		PassportApi.notifyLoginResult(client, PassportApi.parseErrno(s1), callback, s1);
	}

	@Override
	public final void onFailure(Throwable e, String s1) {
		super.onFailure(e, s1);
		// Switch to the next pass domain; give up once none are left, otherwise retry the login
		if (PassportApi.config.getPassDomains() != null) {
			String newDomain = PassportApi.config.getPassDomains().nextDomain();
			Domain newDomains = PassportApi.config.domain;
			newDomains.a(newDomain);
			PassportApi.config.domain = newDomains;
		}
		// A null domain list gives up at once, with the same report and password clearing as a
		// success.
		if (PassportApi.config.getPassDomains() == null || PassportApi.config.getPassDomains().isExhausted()) {
			client.password = "";
			PassportApi.notifyLoginResult(client, PassportApi.parseErrno(s1), callback, s1);
			return;
		}
		// The retry begins again from the certificate fetch, so a fresh certificate and cert_id
		// are used. loginWithCert stores the password again.
		client.loginWithCert(callback, isPhone, username, client.password, vcodeStr,
				verifyCode);
	}

	final PassportApi client;
	private final AuthCallback callback;
}
