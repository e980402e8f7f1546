/*
 * When the popup closes, tells the day table's menu control it is no longer expanded, so that
 * state follows the popup.
 */
package unnamed;

import android.widget.PopupWindow;

import com.baidu.video.ui.widget.DayTableView;

public final class DayTableDismissListener
    implements PopupWindow.OnDismissListener
{

    public DayTableDismissListener(DayTableView daytableview)
    {
        view = daytableview;
    }

    public final void onDismiss()
    {
        DayTableView.getMenuControl(view).setExpanded(false);
    }

    final DayTableView view;
}
