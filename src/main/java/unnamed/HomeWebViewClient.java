/*
 * Tracks page loads in the browser home fragment's WebView. Link clicks are routed through the
 * fragment, onPageStarted moves the fragment's state from IDLE to PAGESTARTED and shows the
 * progress bar, and onPageFinished settles the title, saves the history record, updates the
 * toolbar buttons and returns the state to IDLE. The first finished page also triggers the
 * fragment's onFirstPageLoaded once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.video.browser.BrowserHomeFragment;
import com.baidu.video.browser.BrowserHomeFragment.WebViewState;

public final class HomeWebViewClient extends WebViewClient {
    final BrowserHomeFragment fragment;

    public HomeWebViewClient(BrowserHomeFragment browserHomeFragment) {
        this.fragment = browserHomeFragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(BrowserHomeFragment.getLogTag(), "shouldOverrideUrlLoading@@" + url);
        // Empty URLs and about:blank are left to the WebView itself by returning false.
        if (StringUtils.isEmpty(url) || url.equals("about:blank")) {
            return false;
        }
        // In direct-load mode the URL goes straight to the WebView, otherwise through the
        // fragment's loadUrl; in both cases returning true stops the WebView from loading it a
        // second time.
        if (BrowserHomeFragment.isDirectLoad(this.fragment)) {
            BrowserHomeFragment.getWebView(this.fragment).loadUrl(url);
        } else {
            this.fragment.loadUrl(url);
        }
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d(BrowserHomeFragment.getLogTag(), "onPageStarted@@" + url);
        // Only a start from IDLE is acted on, so repeated onPageStarted calls during one load do
        // not reset the progress or resend the handler messages.
        if (BrowserHomeFragment.getWebViewState(this.fragment) == WebViewState.IDLE) {
            BrowserHomeFragment.getProgressBar(this.fragment).setVisibility(View.VISIBLE);
            BrowserHomeFragment.getProgressBar(this.fragment).setProgress(0);
            BrowserHomeFragment.getHandler(this.fragment).sendEmptyMessage(1);
            BrowserHomeFragment.getHandler(this.fragment).sendEmptyMessageDelayed(7, 3000);
            BrowserHomeFragment.setWebViewState(this.fragment, WebViewState.PAGESTARTED);
            // The title is cleared so the previous page's title is not kept; onReceivedTitle or
            // onPageFinished fills it in.
            BrowserHomeFragment.setPageTitle(this.fragment, "");
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Log.d(BrowserHomeFragment.getLogTag(), "onPageFinished@@" + url);
        // Three cases: a known title is shown as is; with no title on a page outside the movie
        // index the URL becomes the title and is shown; on the movie index with no title the view
        // is cleared while the stored title becomes the URL.
        if (!StringUtils.isEmpty(BrowserHomeFragment.getPageTitle(this.fragment)) || !url.startsWith(Constants.movieIndexPageUrl)) {
            if (StringUtils.isEmpty(BrowserHomeFragment.getPageTitle(this.fragment))) {
                BrowserHomeFragment.setPageTitle(this.fragment, view.getUrl());
            }
            BrowserHomeFragment.getTitleView(this.fragment).setText(BrowserHomeFragment.getPageTitle(this.fragment));
        } else {
            BrowserHomeFragment.getTitleView(this.fragment).setText(null);
            BrowserHomeFragment.setPageTitle(this.fragment, view.getUrl());
        }
        // The history record is saved after the title is settled, so it carries the final title or
        // the URL fallback.
        BrowseHistoryRecord bhr = BrowserHomeFragment.getCurrentRecord(this.fragment);
        if (bhr != null) {
            bhr.title = BrowserHomeFragment.getPageTitle(this.fragment);
            AppDbWriter.getInstance().hasHistoryRecord(bhr);
        }
        // Home and bookmark are disabled only on an exact match with the index URL, while the
        // title check above uses a prefix match.
        boolean isHome = url.equals(Constants.movieIndexPageUrl);
        BrowserHomeFragment.getHomeButton(this.fragment).setEnabled(!isHome);
        BrowserHomeFragment.getBookmarkButton(this.fragment).setEnabled(!isHome);
        BrowserHomeFragment.getBackButton(this.fragment).setEnabled(view.canGoBack());
        BrowserHomeFragment.getForwardButton(this.fragment).setEnabled(view.canGoForward());
        BrowserHomeFragment.getProgressBar(this.fragment).setVisibility(View.GONE);
        BrowserHomeFragment.getProgressBar(this.fragment).setProgress(0);
        // Message 3 is sent only when this finish follows a load that onPageStarted marked as
        // started.
        if (BrowserHomeFragment.getWebViewState(this.fragment) == WebViewState.PAGESTARTED) {
            BrowserHomeFragment.getHandler(this.fragment).sendEmptyMessage(3);
        }
        BrowserHomeFragment.setWebViewState(this.fragment, WebViewState.IDLE);
        if (!BrowserHomeFragment.isFirstPageLoaded(this.fragment)) {
            // The flag is false here, so this sets it to true, and onFirstPageLoaded runs only for
            // the first finished page.
            BrowserHomeFragment.setFirstPageLoaded(this.fragment, !BrowserHomeFragment.isFirstPageLoaded(this.fragment));
            this.fragment.onFirstPageLoaded(BrowserHomeFragment.getStartArgument(this.fragment));
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d(BrowserHomeFragment.getLogTag(), "onReceivedError@@" + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
