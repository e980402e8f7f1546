/*
 * Routes title-bar clicks for the local video page, keyed by the Integer tag of the clicked view
 * rather than its id. Navigation and search forward to listeners the fragment may have set, and
 * are ignored when those are null. The scan/cancel button either stops a running scan or toggles
 * the bottom scan area, using the button's current text as the state, and records a click event
 * whenever the button ends up reading Scan.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.baidu.movie.R;

final class LocalTitleBarClickListener implements View.OnClickListener {
    final LocalVideoFragment fragment;

    LocalTitleBarClickListener(LocalVideoFragment localVideoFragment) {
        this.fragment = localVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (((Integer) view.getTag()).intValue()) {
            case R.id.titlebar_navigation:
                if (this.fragment.navigationListener != null) {
                    this.fragment.navigationListener.onClick(view);
                    return;
                }
                return;
            case R.id.titlebar_search:
                if (this.fragment.searchListener != null) {
                    this.fragment.searchListener.onClick(view);
                    return;
                }
                return;
            case R.id.titlebar_cancel:
            case R.id.titlebar_edit:
                String scanEditText = this.fragment.titleBar.getEditText();
                // A running scan takes priority: it is stopped and the button returns to Scan
                // without its text being looked at.
                if (this.fragment.scanning) {
                    this.fragment.scanning = false;
                    this.fragment.showErrorView();
                    this.fragment.setBottomAreaVisible(false);
                    this.fragment.titleBar.setEditButton(false, this.fragment.context
                            .getString(R.string.scan),
                            R.drawable.sort_btn_style);
                } else {
                    Log.d(LocalVideoFragment.TAG, "onTitleBarScanClick.state="
                            + scanEditText);
                    // When not scanning, the label is the state: Scan opens the quick/disk scan
                    // area and relabels the button to Cancel; any other label closes the area and
                    // relabels it to Scan.
                    if (this.fragment.context.getString(R.string.scan).equals(
                            scanEditText)) {
                        this.fragment.titleBar.setEditButton(true,
                                this.fragment.context
                                        .getString(R.string.cancel),
                                R.drawable.titlebar_yingyin_selector);
                        this.fragment.setBottomAreaVisible(true);
                    } else {
                        this.fragment.titleBar.setEditButton(false,
                                this.fragment.context
                                        .getString(R.string.scan),
                                R.drawable.sort_btn_style);
                        this.fragment.setBottomAreaVisible(false);
                    }
                }
                // The text is read after the change, so the event fires when the area closes or a
                // scan stops, not when the area opens.
                if (this.fragment.titleBar.getEditText().equals(
                        this.fragment.context.getString(R.string.scan))) {
                    StatsReporter.getInstance();
                    StatsReporter.trackStringEvent(this.fragment.context,
                            "本地视频_扫描按钮点击");
                    return;
                }
                return;
            default:
                return;
        }
    }
}
