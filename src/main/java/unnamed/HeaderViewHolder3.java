/*
 * Caches a district header's title and action views for ScheduleListAdapter.getGroupView.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

final class HeaderViewHolder3 {
	TextView title;
	ViewGroup action;
	final ScheduleListAdapter owner;
	HeaderViewHolder3(ScheduleListAdapter owner) {
		this.owner = owner;
	}
}
