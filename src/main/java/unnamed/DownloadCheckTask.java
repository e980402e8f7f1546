/*
 * Builds a download task for the album's current video in the background, then checks whether the
 * download manager already holds a task with the same page URL. It then posts
 * DownloadToastRunnable to report the outcome. isNewTask is written here and read by that runnable
 * after onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

import java.util.List;

final class DownloadCheckTask extends AsyncTask {
	boolean isNewTask = true;
	final NearbyVideoFragment2 manager;
	private final Album album;
	
	DownloadCheckTask(NearbyVideoFragment2 manager, Album album) {
		this.manager = manager;
		this.album = album;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		VideoTask task = DownloadTasks.buildVideoTask(this.album.currentVideo, this.album);
		List<VideoTask> tasks = VideoApplication.getInstance().getDownloadManager().getAll();
		VideoItem2 video = this.album.currentVideo;
		if ((tasks != null) && (video != null)) {
			// an existing task for the same page means the video is already queued
			for (VideoTask t : tasks) {
				if (!video.pageUrl.equals(t.getPageUrl())) {
					continue;
				}
				// One match is enough to mark the video as already queued.
				this.isNewTask = false;
				break;
			}
		} else {
			// Without a task list or a current video the result is null, which the runnable
			// reports with the error toast.
			task = null;
		}
		return task;
	}

	@Override
	protected final void onPostExecute(Object result) {
		VideoTask task = (VideoTask) result;
		this.manager.handler.post(new DownloadToastRunnable(this, task));
	}
}
