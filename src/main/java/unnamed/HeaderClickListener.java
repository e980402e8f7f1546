/*
 * Click handler for a district header's action view. It reports a header action with child -1,
 * which CinemaListActionListener turns into a drawer toggle.
 */
package unnamed;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
	final CinemaListAdapter adapter;
	
    private final int position;

    HeaderClickListener(CinemaListAdapter adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
        	this.adapter.listener.onItemAction(this.position, -1, true);
        }
    }
}
