/*
 * Builds a download task for one selection off the main thread and hands it to AddDownloadRunnable
 * on the controller's handler. A category 1 selection becomes a task built from the info itself.
 * Other categories take the video at index from the play info's list.
 */
package unnamed;

import android.os.AsyncTask;

import com.baidu.video.download.task.VideoTask;

final class CreateDownloadTask extends AsyncTask {
	final VideoDetailController manager;
	private final AlbumInfo selection;
	private final int index;
	
	CreateDownloadTask(VideoDetailController manager, AlbumInfo selection, int index) {
		this.manager = manager;
		this.selection = selection;
		this.index = index;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return createTask();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		VideoTask task = (VideoTask) result;
		this.manager.handler.post(new AddDownloadRunnable(this, task));
	}
	
	private VideoTask createTask() {
		VideoTask task = null;
		// Holds the lock of the shared downloaded-task list, so a build never overlaps a refresh
		// of that list.
		synchronized (this.manager.downloadedTasks) {
			if (this.selection.getCategory() == 1) {
				task = DownloadTasks.buildVideoTaskFromInfo(this.selection);
			} else {
				Album album = this.selection.getPlayInfo();
				if (this.index >= album.videos.size()) {
					// An index past the end yields null, for example 5 with five videos, and then
					// nothing is started.
					return null;
				}
				task = DownloadTasks.buildVideoTask((VideoItem2) album.videos.get(this.index), album);
			}
		}
		return task;
	}
}
