/*
 * Forwards a click on a cinema row to the adapter's listener as onSelect(group, child, false),
 * with the positions fixed when the row was bound.
 */
package unnamed;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
	  final ScheduleListAdapter owner;
	  private final int groupPosition;
	  private final int childPosition;

	  ChildClickListener(ScheduleListAdapter parent, int groupPosition, int childPosition) {
	    this.owner = parent;
	    this.groupPosition = groupPosition;
	    this.childPosition = childPosition;
	  }

	  @Override
	  public void onClick(View view) {
	    // The listener is read at click time, so one set later through setListener still receives
	    // the click.
	    if (this.owner.listener != null)
	      this.owner.listener.onSelect(this.groupPosition, this.childPosition, false);
	  }
	}
