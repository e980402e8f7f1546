/*
 * Click handler that forwards any tap to the history activity's clearHistory routine, passing the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryClearClickListener implements View.OnClickListener {
    final BrowserHistoryActivity activity;

    public HistoryClearClickListener(BrowserHistoryActivity browserHistoryActivity) {
        this.activity = browserHistoryActivity;
    }

    @Override
    public final void onClick(View v) {
        BrowserHistoryActivity.clearHistory(this.activity);
    }
}
