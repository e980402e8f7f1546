/*
 * WebViewClient that reports page starts and load errors to a LoadCallback2, in both cases with
 * the url fixed at construction rather than the address the WebView passes in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageLoadClient extends WebViewClient {

    public PageLoadClient(BrowserController browser, LoadCallback2 callback, String url) {
        owner = browser;
        listener = callback;
        this.url = url;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap faviconBitmap) {
        // this.url is needed because the url parameter hides the field of the same name.
        listener.onLoadStarted(this.url);
        super.onPageStarted(view, url, faviconBitmap);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Here url means the field, because this method's parameter is named failingUrl.
        listener.onLoadFailed(url);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    private final LoadCallback2 listener;
    private final String url;
    final BrowserController owner;
}
