/*
 * Drives the fragment's embedded web view. Links under the search result URL load inside the view,
 * and any other URL opens through the navigation activity. Page start and finish post messages to
 * the fragment's handler, which swaps between the loading view and the web view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SearchWebViewClient extends WebViewClient {

	final SearchResultFragment owner;

	SearchWebViewClient(final SearchResultFragment fragment) {
		super();
		owner = fragment;
	}

	/**
	 * 处理页面请求 ，修改或者重定向
	 */

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		Log.d("video", "shouldOverrideUrlLoading:" + url);
		// A null url goes to the browser branch. Returning true in both branches means in-prefix
		// links are reloaded explicitly.
		if ((url != null) && (url.startsWith(UrlConfig.searchResultUrl))) {
			view.loadUrl(url);
		} else {
			owner.getNavigationActivity().openBrowserSearchResult( url );
		}
		return true;
	}

	/**
	 * 页面开始
	 */

	@Override
	public final void onPageStarted(final WebView paramWebView, final String paramString, final Bitmap paramBitmap)
	{
		if (owner.handler != null){
			owner.handler.sendEmptyMessage(5);
			// The delayed message 7 reveals the web view after 3000 ms even if message 6 from
			// onPageFinished never arrives.
			owner.handler.sendEmptyMessageDelayed(7, 3000L);
		}
		super.onPageStarted(paramWebView, paramString, paramBitmap);
	}


	/**
	 * 页面结束
	 */
	@Override
	public final void onPageFinished(final WebView paramWebView, final String paramString)
	{
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(6);
		}
		super.onPageFinished(paramWebView, paramString);
	}

	/**
	 * 页面加载错误
	 */

	@Override
	public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

}
