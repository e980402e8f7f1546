/*
 * Hands the URL currently shown in the fragment's WebView to the fragment's URL listener via
 * loadUrl; when no listener is set the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeSearchClickListener implements View.OnClickListener {
    final BrowserHomeFragment fragment;

    public HomeSearchClickListener(BrowserHomeFragment browserHomeFragment) {
        this.fragment = browserHomeFragment;
    }

    @Override
    public final void onClick(View v) {
        if (BrowserHomeFragment.getUrlListener(this.fragment) != null) {
            BrowserHomeFragment.getUrlListener(this.fragment).loadUrl(BrowserHomeFragment.getWebView(this.fragment).getUrl());
        }
    }
}
