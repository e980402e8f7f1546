/*
 * Dispatches taps on the browser home toolbar by view id to the fragment's WebView: back, forward,
 * reload, a jump to the first history entry, and saving the current page as a bookmark. Each
 * branch returns right after its work, and taps on any other id are ignored.
 */
package unnamed;

import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeNavClickListener implements View.OnClickListener {
    final BrowserHomeFragment fragment;

    public HomeNavClickListener(BrowserHomeFragment browserHomeFragment) {
        this.fragment = browserHomeFragment;
    }

    @Override
    public final void onClick(View v) {
        WebBackForwardList backForwardList;
        switch (v.getId()) {
            case R.id.default_browser_home_image_back:
                // Back and forward only move when the WebView reports history in that direction,
                // so taps at either end of the history do nothing.
                if (BrowserHomeFragment.getWebView(this.fragment).canGoBack()) {
                    BrowserHomeFragment.getWebView(this.fragment).goBack();
                    return;
                }
                return;
            case R.id.default_browser_home_image_forward:
                if (BrowserHomeFragment.getWebView(this.fragment).canGoForward()) {
                    BrowserHomeFragment.getWebView(this.fragment).goForward();
                    return;
                }
                return;
            case R.id.default_browser_home_image_refresh:
                BrowserHomeFragment.getWebView(this.fragment).reload();
                return;
            case R.id.default_browser_home_image_home:
                // Go back to the first entry of the history
                backForwardList = BrowserHomeFragment.getWebView(this.fragment).copyBackForwardList();
                if (backForwardList != null) {
                    // goBackOrForward takes a relative step, so negating the current index always
                    // lands on index 0; e.g. at index 4 it steps -4, and at index 0 it steps 0 and
                    // stays put.
                    BrowserHomeFragment.getWebView(this.fragment).goBackOrForward(-backForwardList.getCurrentIndex());
                    return;
                }
                return;
            case R.id.default_browser_home_image_addpark:
                // The bookmark is built from the fragment's current record; when no record is set
                // nothing is saved and no toast appears.
                BrowseHistoryRecord record = BrowserHomeFragment.getCurrentRecord(this.fragment);
                if (record != null) {
                    AppDbWriter.getInstance().hasAddressRecord(record);
                    // The toast is shown after the record is handed to AppDbWriter.
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.browser_set_bookmark_succeed), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
