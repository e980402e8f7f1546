/*
 * Plays the tapped episode, but only when it is checked. The episode becomes the album's current
 * video and the player is launched with the album and that video.
 */
package unnamed;

import android.util.Log;

final class EpisodeClickListener implements ItemSelectListener2 {
	final VideoDetailFragment view;
	
	EpisodeClickListener(VideoDetailFragment view) {
		this.view = view;
	}
	
	@Override
	public final void onItemSelected(int index) {
		Log.d(VideoDetailFragment.TAG, "mVideoEpisodeOnClickListener.onItemClick.pos=" + index);
		Album album = this.view.videoDetail.getPlayInfo();
		VideoItem2 video = (VideoItem2) album.videos.get(index);
		if (video.checked) {
			// Set before launching, so the album passed to the player already points at the chosen
			// episode.
			album.currentVideo = video;
			Log.d(VideoDetailFragment.TAG, "album.getListName()=" + album.title);
			PlayerLauncher.launchPlayer(this.view.getActivity(), album, video);
		}
	}
}
