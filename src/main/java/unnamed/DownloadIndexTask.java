/*
 * Refreshes the controller's shared downloaded-task list from the download manager. It then fills
 * the caller's index list with the positions of the selection's videos that already have a
 * download, matched by referer. The handler gets message 1 once the lock is released.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.List;

final class DownloadIndexTask extends AsyncWorkTask {
	final VideoDetailController manager;
	private final List downloadIndexes;
	private final AlbumInfo selection;
	
	DownloadIndexTask(VideoDetailController manager, List downloadIndexs, AlbumInfo selection) {
		this.manager = manager;
		this.downloadIndexes = downloadIndexs;
		this.selection = selection;
	}
	
	@Override
	public final void work() {
		synchronized (this.manager.downloadedTasks) {
			// The list is cleared and refilled under its lock, so afterwards it mirrors the
			// manager's current tasks.
			this.manager.downloadedTasks.clear();
			List downloadedTasks = this.manager.downloadManager.getAll();
			if (downloadedTasks != null) {
				this.manager.downloadedTasks.addAll(downloadedTasks);
			}
			this.downloadIndexes.clear();
			List videos = this.selection.getPlayInfo().videos;
			if ((videos == null) || (videos.size() == 0)) {
				Log.d(VideoDetailController.TAG, "album.getVideos is empty");
				// With no video list, the current video stands in alone, so a match is reported as
				// index 0.
				videos = new ArrayList();
				videos.add(this.selection.getPlayInfo().currentVideo);
			}
			// Indexes are added in task order, not sorted, and an index appears once per matching
			// task. For example, referers [a, b, c] with tasks c then a give [2, 0].
			for (VideoTask downloadedTask : (List<VideoTask>) this.manager.downloadedTasks) {
				for (int i = 0; i < videos.size(); i++) {
					VideoItem2 video = (VideoItem2) videos.get(i);
					if (!video.referer.equals(downloadedTask.getReferer())) {
						continue;
					}
					Log.d(VideoDetailController.TAG, "------------>");
					Log.d(VideoDetailController.TAG, "int download task.refer=" + video.referer);
					this.downloadIndexes.add(Integer.valueOf(i));
				}
			}
		}
		this.manager.handler.sendMessage(Message.obtain(this.manager.handler, 1));
	}
}
