/*
 * Click handler bound to one cinema row, reporting that row to the adapter's listener as a
 * non-header action.
 */
package unnamed;

import android.view.View;

final class CinemaChildClickListener implements View.OnClickListener {
	
	final CinemaListAdapter adapter;
	
    /**
     * The positions are captured at bind time, and getChildView makes a new listener on every bind
     * so they match the row now shown.
     */
    private final int groupPosition;
    private final int childPosition;

    CinemaChildClickListener(CinemaListAdapter adapter, int groupPosition, int childPosition) {
    	this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
        	this.adapter.listener.onItemAction(this.groupPosition, this.childPosition, false);
        }
    }
}
