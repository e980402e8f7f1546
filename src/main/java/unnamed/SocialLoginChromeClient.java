/*
 * Feeds page load progress into the social login activity's progress bar, and finishes the
 * activity when the page closes its window.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.sapi2.ui.SocialLoginAcitivity;

public final class SocialLoginChromeClient extends WebChromeClient {
	final SocialLoginAcitivity activity;

	public SocialLoginChromeClient(SocialLoginAcitivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Progress of 100 is never written here; onPageFinished in the web view client hides the
		// bar instead.
		if (newProgress < 100)
			activity.mProgressBar.setProgress(newProgress);
	}

	@Override
	public final void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
		activity.finish();
	}
}
