/*
 * Views of one time-table cell: the cell root, used to hide or show it, and its time, type and
 * price text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class TimeTableHolder {
    View rowView;
    TextView priceView;
    TextView timeView;
    TextView typeView;
    final TimeTableAdapter adapter;

    TimeTableHolder(TimeTableAdapter adapter) {
        this.adapter = adapter;
    }
}
