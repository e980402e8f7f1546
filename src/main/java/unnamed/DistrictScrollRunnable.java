/*
 * Scrolls the cinema list to a picked district; DistrictItemClickListener posts it on the
 * fragment's handler.
 */
package unnamed;

import android.util.Log;

final class DistrictScrollRunnable implements Runnable {
	
	final DistrictItemClickListener parent;
	
    private final int position;

    DistrictScrollRunnable(DistrictItemClickListener parent, int position) {
    	this.parent = parent;
        this.position = position;
    }

    @Override
    public final void run() {
        Log.d(CinemaListFragment.TAG, "OnItemClickOfDistrictMenu.pos=" + this.position);
        // The district index is passed as is; setSelectionWithHeaders gets a group position, not a
        // flat row index.
        this.parent.fragment.listView.setSelectionWithHeaders(this.position);
    }
}
