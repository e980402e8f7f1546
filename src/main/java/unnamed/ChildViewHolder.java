/*
 * Caches the views of one cinema row so ScheduleListAdapter.getChildView can rebind a recycled row
 * without looking the views up again.
 */
package unnamed;

import android.widget.TextView;

import com.baidu.video.ui.movie.schedules.MovieTimeTableView;

final class ChildViewHolder {
	TextView cinemaName;
	TextView distance;
	TextView price;
	MovieTimeTableView timeTable;
	final ScheduleListAdapter owner;
	ChildViewHolder(ScheduleListAdapter owner) {
		this.owner = owner;
	}
}
