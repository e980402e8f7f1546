/*
 * Keeps every navigation inside the sniffing WebView and relays page start and finish to the
 * activity's SnifferCallback. Through SnifferPageListener, a finished page triggers script
 * injection.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferWebViewClient extends WebViewClient {
    final LocalSnifferActivity activity;

    public SnifferWebViewClient(LocalSnifferActivity localSnifferActivity) {
        this.activity = localSnifferActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Log.d("LocalSnifferActivity", "shouldOverrideUrlLoading@@" + str + "@@" + System.currentTimeMillis());
        // The URL is loaded in the same WebView and true is returned, so links are never handed to
        // another app.
        webView.loadUrl(str);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        Log.d("LocalSnifferActivity", "onPageFinished@@" + str + "@@" + System.currentTimeMillis());
        // The callback runs before the superclass call and is skipped while mCallback is null.
        if (this.activity.mCallback != null) {
            this.activity.mCallback.onPageFinished(str);
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        Log.d("LocalSnifferActivity", "onPageStarted@@" + str + "@@" + System.currentTimeMillis());
        if (this.activity.mCallback != null) {
            this.activity.mCallback.onPageStart(str);
        }
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        // Load errors are only logged, and no sniff result is sent from here.
        Log.d("LocalSnifferActivity", "Received Error. " + i + " " + str);
        super.onReceivedError(webView, i, str, str2);
    }
}
