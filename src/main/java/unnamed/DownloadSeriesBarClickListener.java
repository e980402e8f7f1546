/*
 * Loads the chosen slice of episodes with the second argument false. It then asks the presenter to
 * recount which videos are already downloaded, into the fragment's download list.
 */
package unnamed;

import android.util.Log;

final class DownloadSeriesBarClickListener implements ItemSelectListener2 {
	final VideoDetailFragment view;
	
	DownloadSeriesBarClickListener(VideoDetailFragment view) {
		this.view = view;
	}
	
	@Override
	public final void onItemSelected(int index) {
		Log.d(VideoDetailFragment.TAG, "mOnItemClickOfDownloadSeariesBar.onItemClick.pos=" + index);
		this.view.loadEpisodesSlice(index, false);
		this.view.presenter.collectDownloadIndexes(this.view.videoDetail, this.view.downloadList);
	}
}
