/*
 * Web view client for the social login activity. It ties page loading to the progress bar and,
 * once a callback page has loaded, starts the hand-off of that page's source to
 * SocialLoginJsBridge. Any certificate error stops the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.sapi2.ui.SocialLoginAcitivity;

public final class SocialLoginWebViewClient extends WebViewClient {
	final SocialLoginAcitivity activity;

	public SocialLoginWebViewClient(SocialLoginAcitivity paramSocialLoginAcitivity) {
		super();
		this.activity = paramSocialLoginAcitivity;
	}

	/**
	 * The injected script calls window.local_obj.showSource, so it relies on the bridge being
	 * exposed under that name. A page whose URL matches neither callback URL only hides the bar.
	 */
	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
		this.activity.mProgressBar.setVisibility(View.GONE);
		// On the callback pages the page source is handed to the JS bridge
		if ((paramString.contains(AccountManager.getInstance().getCallbackUrl())) || (paramString.contains(AccountManager.getInstance().getAlternateCallbackUrl())))
			paramWebView.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
		this.activity.mProgressBar.setProgress(0);
		this.activity.mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Cancelling the handler means a page with a certificate error is never loaded.
	 */
	@Override
	public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
		super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
		paramSslErrorHandler.cancel();
	}
}
