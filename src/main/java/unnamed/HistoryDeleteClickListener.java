/*
 * Click handler that forwards any tap to the history activity's deleteSelected routine; the
 * clicked view itself is not examined.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryDeleteClickListener implements View.OnClickListener {
    final BrowserHistoryActivity activity;

    public HistoryDeleteClickListener(BrowserHistoryActivity browserHistoryActivity) {
        this.activity = browserHistoryActivity;
    }

    @Override
    public final void onClick(View v) {
        BrowserHistoryActivity.deleteSelected(this.activity);
    }
}
