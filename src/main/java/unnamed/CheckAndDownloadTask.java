/*
 * Builds a download task for the album's current video in the background, then checks the download
 * manager's list for any task with the same referer. The result is posted to the presenter's
 * handler as a ShowDownloadToastRunnable, which reads canDownload to choose the toast.
 */
package unnamed;

import android.os.AsyncTask;

import com.baidu.video.download.task.VideoTask;

import java.util.Iterator;
import java.util.List;

final class CheckAndDownloadTask extends AsyncTask {
	final VideoListPresenter presenter;
	private final Album entry;
	boolean canDownload = true;

	CheckAndDownloadTask(VideoListPresenter presenter, Album entry) {
		super();
		this.presenter = presenter;
		this.entry = entry;
	}

	protected final Object doInBackground(Object[] params) {
		VideoTask downloadTask = DownloadTasks.buildVideoTask(
				entry.currentVideo, entry);

		List downloads = presenter.downloadManager
				.getAll();

		VideoItem2 videoItem = entry.currentVideo;

		if (downloads != null && videoItem != null) {
			Iterator iterator = downloads.iterator();

			// A task with the same referer is already downloaded or queued.
			while (iterator.hasNext()) {
				VideoTask download = (VideoTask) iterator
						.next();

				if (videoItem.referer.equals(download.getReferer())) {
					canDownload = false;
					break;
				}
			}

			// The built task is returned even when a duplicate was found; canDownload alone
			// carries that verdict. A null return (no list or no current video) leads to the error
			// toast.
			return downloadTask;
		}

		return null;
	}

	protected final void onPostExecute(Object t) {
		VideoTask result = (VideoTask) t;
		presenter.handler.post(new ShowDownloadToastRunnable(this, result));
	}
}
