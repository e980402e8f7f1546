package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.ui.widget.DayTableView;

public final class DayTableMenuItemClickListener
    implements AdapterView.OnItemClickListener
{

    public DayTableMenuItemClickListener(DayTableView daytableview)
    {
        view = daytableview;
    }

    public final void onItemClick(AdapterView adapterview, View view1, int i, long l)
    {
        // the new text is stored first so the menu control and the listener both read the new
        // selection
        DayTableView.setSelectedItem(view, (String)DayTableView.getMenuItems(view).get(i));
        DayTableView.getMenuControl(view).setCtrlText(DayTableView.getSelectedItem(view));
        if (DayTableView.getItemListener(view) != null)
            DayTableView.getItemListener(view).onTextSelected(DayTableView.getSelectedItem(view));
        StatLogManager.getInstance(view.getContext());
        // reported on every click, even when no listener is set
        StatLogManager.reportEventInt(view.getContext(), 10077, "cinema_page_click");
    }

    final DayTableView view;
}
