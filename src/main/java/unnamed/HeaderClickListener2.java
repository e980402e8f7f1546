/*
 * Sends a click on a district header's action area to the adapter listener as onSelect(group, -1,
 * true); CinemaItemListener2 answers that signal by toggling the drawer.
 */
package unnamed;

import android.view.View;

final class HeaderClickListener2 implements View.OnClickListener {
	  final ScheduleListAdapter owner;
	  private final int position;

	  HeaderClickListener2(ScheduleListAdapter parent, int groupPosition) {
	    this.owner = parent;
	    this.position = groupPosition;
	  }

	  @Override
	  public void onClick(View view) {
	    if (this.owner.listener != null)
	      this.owner.listener.onSelect(this.position, -1, true);
	  }
	}
