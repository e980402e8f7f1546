package unnamed;

import android.webkit.WebView;

/** Empties a WebView before it is thrown away: its page, history and cache go. */
public final class WebViewCleaner {
    private WebViewCleaner() {
    }

    public static void clear(WebView webView) {
        webView.loadUrl("about:blank");
        webView.clearHistory();
        webView.clearCache(false);
        webView.removeAllViews();
    }
}
