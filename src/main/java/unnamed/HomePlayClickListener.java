/*
 * Leaves the browser when the play button is tapped: a browser opened from outside the app is
 * replaced by the main video activity, otherwise the hosting activity simply finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.video.browser.BrowserHomeFragment;
import com.baidu.video.ui.VideoActivity;

public final class HomePlayClickListener implements View.OnClickListener {
    final BrowserHomeFragment fragment;

    public HomePlayClickListener(BrowserHomeFragment browserHomeFragment) {
        this.fragment = browserHomeFragment;
    }

    @Override
    public final void onClick(View v) {
        if (BrowserHomeFragment.isLaunchedFromOutside(this.fragment)) {
            try {
                // finish only schedules the teardown, so the activity can still be used to start
                // the next screen right after.
                this.fragment.getActivity().finish();
                Intent intent = new Intent();
                intent.setClass(this.fragment.getActivity(), VideoActivity.class);
                this.fragment.startActivity(intent);
                BrowserHomeFragment.onExitBrowser(this.fragment);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        this.fragment.getActivity().finish();
    }
}
