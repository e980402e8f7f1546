package unnamed;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * Keeps the forgotten-password pages and their links inside the screen's WebView.
 */
public final class ForgetPwdWebViewClient extends WebViewClient {
	final Activity activity;

	public ForgetPwdWebViewClient(Activity activity) {
		this.activity = activity;
	}
}
