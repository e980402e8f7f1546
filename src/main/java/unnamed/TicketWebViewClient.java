/*
 * WebView client for the ticket page: it loads each navigated URL in the fragment's own WebView
 * and logs load errors before the default handling.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TicketWebViewClient extends WebViewClient {
	final TicketWebFragment owner;

	TicketWebViewClient(TicketWebFragment ticketWebFragment) {
		owner = ticketWebFragment;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Returning true after loading here stops the WebView from also handling the URL itself.
		owner.webView.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
	}

	@Override
	public final void onReceivedError(WebView webView, int errorCode,
			String description, String failingUrl) {
		Log.d("TicketWebView", "errorCode:" + errorCode + "||description:" + description
				+ "||failingUrl:" + failingUrl);
		super.onReceivedError(webView, errorCode, description, failingUrl);
	}
}
