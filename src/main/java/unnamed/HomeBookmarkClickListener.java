/*
 * Opens the history and bookmark screen from the browser home fragment's bookmark button and
 * records a stats event for the tap.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;
import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeBookmarkClickListener implements View.OnClickListener {
    final BrowserHomeFragment fragment;

    public HomeBookmarkClickListener(BrowserHomeFragment browserHomeFragment) {
        this.fragment = browserHomeFragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), BrowserHistoryActivity.class);
            // Started from the hosting activity with request code 1, so the chosen URL comes back
            // to that activity's onActivityResult, not to this fragment.
            this.fragment.getActivity().startActivityForResult(intent, 1);
            StatsReporter.getInstance();
            StatsReporter.trackStringEvent(this.fragment.getActivity(), "影音模式_书签按钮点击");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
