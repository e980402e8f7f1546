package unnamed;

import android.view.View;
import com.baidu.video.browser.BrowserHomeActivity;

public final class HomeSearchListener implements UrlLoadListener {
    final BrowserHomeActivity activity;

    public HomeSearchListener(BrowserHomeActivity browserHomeActivity) {
        this.activity = browserHomeActivity;
    }

    @Override
    public final void loadUrl(String url) {
        // This reverses HomeUrlListener. The search fragment is shown and loads the URL, and the
        // browser fragment is hidden.
        BrowserHomeActivity.getSearchFragment(this.activity).getView().setVisibility(View.VISIBLE);
        BrowserHomeActivity.getSearchFragment(this.activity).search(url);
        BrowserHomeActivity.getBrowserFragment(this.activity).getView().setVisibility(View.GONE);
    }
}
