/*
 * Makes a tap on a history group behave like an accordion: the tapped group is expanded, every
 * other expanded group is collapsed, and the list then selects the tapped group.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final BrowserHistoryActivity activity;

    public HistoryGroupClickListener(BrowserHistoryActivity browserHistoryActivity) {
        this.activity = browserHistoryActivity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
        // Keep only the clicked group expanded
        for (int i = 0; i < BrowserHistoryActivity.getExpandableAdapter(this.activity).getGroupCount(); i++) {
            // Each pass checks the expansion state before acting, so groups already in the wanted
            // state are left alone; e.g. with 3 groups and position 1, groups 0 and 2 are
            // collapsed only if open, and group 1 is expanded only if closed.
            if (i != position && BrowserHistoryActivity.getExpandableListView(this.activity).isGroupExpanded(i)) {
                BrowserHistoryActivity.getExpandableListView(this.activity).collapseGroup(i);
            }
            if (i == position && !BrowserHistoryActivity.getExpandableListView(this.activity).isGroupExpanded(i)) {
                BrowserHistoryActivity.getExpandableListView(this.activity).expandGroup(i);
            }
        }
        BrowserHistoryActivity.getExpandableListView(this.activity).setSelectedGroup(position);
        // Returning true consumes the click, so the list's own toggle does not run and a second
        // tap on an open group keeps it open.
        return true;
    }
}
