/*
 * Loads the chosen slice of episodes with the second argument true. Unlike the download series
 * bar, it does not recount download indexes.
 */
package unnamed;

import android.util.Log;

final class SeriesBarClickListener implements ItemSelectListener2 {
	final VideoDetailFragment view;
	
	SeriesBarClickListener(VideoDetailFragment view) {
		this.view = view;
	}
	
	@Override
	public final void onItemSelected(int index) {
		Log.d(VideoDetailFragment.TAG, "mOnItemClickOfSeariesBar.onItemClick.pos=" + index);
		this.view.loadEpisodesSlice(index, true);
	}
}
