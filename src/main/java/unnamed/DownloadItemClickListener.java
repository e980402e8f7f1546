/*
 * Starts a download for the tapped episode only when the episode is checked and the download page
 * does not already show that position as downloading. pos indexes the play info's video list
 * directly.
 */
package unnamed;

import android.util.Log;

final class DownloadItemClickListener implements ItemSelectListener2 {
	final VideoDetailFragment view;
	
	DownloadItemClickListener(VideoDetailFragment view) {
		this.view = view;
	}
	
	@Override
	public final void onItemSelected(int pos) {
		Log.d(VideoDetailFragment.TAG, "mDownloadItemClickListener.onItemClick.pos=" + pos);
		Album album = this.view.videoDetail.getPlayInfo();
		VideoItem2 video = (VideoItem2) album.videos.get(pos);
		if ((video.checked) && (!this.view.downloadPage.isDownloading(pos))) {
			this.view.startDownload(pos);
		}
	}
}
