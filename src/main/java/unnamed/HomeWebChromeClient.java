/*
 * Feeds WebView chrome events into the browser home fragment. Received titles update the
 * fragment's stored page title and its title view, progress drives its progress bar, and the
 * custom-view and JavaScript dialog callbacks only log before deferring to the default
 * WebChromeClient behavior.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeWebChromeClient extends WebChromeClient {
    final BrowserHomeFragment fragment;

    public HomeWebChromeClient(BrowserHomeFragment browserHomeFragment) {
        this.fragment = browserHomeFragment;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A null or empty title falls back to the page URL, so the title view shows the address
        // instead of nothing.
        if (StringUtils.isEmpty(title)) {
            BrowserHomeFragment.setPageTitle(this.fragment, view.getUrl());
        } else {
            BrowserHomeFragment.setPageTitle(this.fragment, title);
        }
        // The view is set from the stored title rather than the argument, so it matches what
        // onPageFinished later reads and saves to history.
        BrowserHomeFragment.getTitleView(this.fragment).setText(BrowserHomeFragment.getPageTitle(this.fragment));
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        Log.d("video", "onProgressChanged : " + newProgress);
        BrowserHomeFragment.getProgressBar(this.fragment).setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        Log.d(BrowserHomeFragment.getLogTag(), "onShowCustomView");
        super.onShowCustomView(view, callback);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.d(BrowserHomeFragment.getLogTag(), "onJsPrompt");
        // Returning the superclass result keeps the default prompt handling; the alert and confirm
        // handlers below do the same.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.d(BrowserHomeFragment.getLogTag(), "onJsAlert");
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Log.d(BrowserHomeFragment.getLogTag(), "onJsConfirm");
        return super.onJsConfirm(view, url, message, result);
    }
}
