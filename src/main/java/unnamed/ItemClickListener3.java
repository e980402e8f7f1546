/*
 * Handles a tap on a whole row. In edit mode it toggles that row's selection; otherwise it copies
 * the task's name, referer, page, type, episode, file and URL data into a new video item and album
 * and launches the player with both.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.download.task.VideoTask;

final class ItemClickListener3 implements AdapterView.OnItemClickListener {
	final DownloadingFragment fragment;

	ItemClickListener3(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!fragment.editMode) {
			Log.d(DownloadingFragment.TAG7, "startPlay.position=" + position);
			// The task is looked up again by getKey(), so the player gets the manager's current state.
			VideoTask task = (VideoTask) fragment.downloadManager
					.find(((SelectableTask) fragment.adapter.getDataList().get(
							position)).task.getKey());
			MediaItem item = PlayItemFactory.createItem(false);
			VideoItem2 videoItem2 = item.asVideo();
			videoItem2.name = task.getName();
			videoItem2.referer = task.getReferer();
			videoItem2.pageUrl = task.getPageUrl();
			videoItem2.type = task.getVideoType();
			videoItem2.episode = task.getEpisode();
			// The album and the video item point at each other: the album's current video is this
			// item, and the item's task is the album.
			Album album = new Album();
			album.currentVideo = videoItem2;
			album.fileName = task.getFileName();
			album.savePath = task.getSavePath();
			album.downloadUrl = task.getUrl();
			album.type = videoItem2.type;
			videoItem2.task = album;
			PlayerLauncher.launchPlayer(fragment.activity, album, videoItem2);
		} else {
			fragment.adapter.toggleSelection(position);
			return;
		}
	}
}
