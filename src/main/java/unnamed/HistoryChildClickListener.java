/*
 * Handles a tap on a child row of the history expandable list by returning that row's URL to the
 * calling activity and closing the history screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryChildClickListener implements ExpandableListView.OnChildClickListener {
    final BrowserHistoryActivity activity;

    public HistoryChildClickListener(BrowserHistoryActivity browserHistoryActivity) {
        this.activity = browserHistoryActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The URL is looked up in the activity's expandable adapter by group and child position.
        String url = BrowserHistoryActivity.getExpandableAdapter(this.activity).getChildUrl(groupPosition, childPosition);
        // A null or empty URL leaves the activity open and sets no result.
        if (!(url == null || "".equals(url))) {
            Intent intent = new Intent();
            intent.putExtra("URL_RESULT", url);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
        // Returns false in both cases, so the click is never reported as consumed.
        return false;
    }
}
