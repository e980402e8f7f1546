/*
 * Turns an index pick into the day table's selected day, forwards the index to its item listener
 * if one is set, and always reports a stats event.
 */
package unnamed;

import com.baidu.video.ui.widget.DayTableView;

public final class DayTableSelectListener
    implements IndexSelectListener
{

    public DayTableSelectListener(DayTableView daytableview)
    {
        view = daytableview;
    }

    public final void onIndexSelected(int i)
    {
        // i must be a valid index into the day list, or get throws.
        DayTableView.setSelectedDay(view, (String)DayTableView.getDayList(view).get(i));
        if (DayTableView.getItemListener(view) != null)
        {
            DayTableItemListener daytableitemlistener = DayTableView.getItemListener(view);
            DayTableView.getSelectedDay(view);
            daytableitemlistener.onPositionSelected(i);
        }
        StatsReporter.getInstance();
        StatsReporter.trackCinemaToday(view.getContext());
    }

    final DayTableView view;
}
