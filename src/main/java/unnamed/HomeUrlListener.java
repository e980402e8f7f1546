package unnamed;

import android.view.View;
import com.baidu.video.browser.BrowserHomeActivity;

public final class HomeUrlListener implements UrlSubmitListener {
    final BrowserHomeActivity activity;

    public HomeUrlListener(BrowserHomeActivity browserHomeActivity) {
        this.activity = browserHomeActivity;
    }

    @Override
    public final void onUrlSubmitted(String url) {
        // The search page is hidden and the browser page shown before loading.
        BrowserHomeActivity.getSearchFragment(this.activity).getView().setVisibility(View.GONE);
        BrowserHomeActivity.getBrowserFragment(this.activity).getView().setVisibility(View.VISIBLE);
        String urlRect = url;
        // Default to http when no supported scheme was typed
        if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://"))) {
            urlRect = "http://" + url;
        }
        BrowserHomeActivity.getBrowserFragment(this.activity).loadUrl(urlRect);
    }
}
