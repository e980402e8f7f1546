/*
 * Object exposed to the login page's JavaScript. It turns the page source into a login result with
 * AccountManager and hands that result to SocialLoginHandler.
 */
package unnamed;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.baidu.sapi2.ui.SocialLoginAcitivity;

public final class SocialLoginJsBridge {
	final SocialLoginAcitivity activity;

	SocialLoginHandler handler;

	public SocialLoginJsBridge(SocialLoginAcitivity activity, SocialLoginHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	// Called from the page's JavaScript with the page's HTML source
	@JavascriptInterface
	public final void showSource(String paramString) {
		// Nothing is sent when the source or the social type is null, so the activity stays open.
		// Posting through the handler moves the result off the JavaScript bridge thread.
		if ((paramString != null) && (this.activity.mSocialType != null)) {
			LoginResult2 localLoginResult2 = AccountManager.getInstance().parseSocialResult(paramString, this.activity.mSocialType);
			Message localMessage = new Message();
			localMessage.obj = localLoginResult2;
			this.handler.sendMessage(localMessage);
		}
	}
}
