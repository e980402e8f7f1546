/*
 * Runs on the presenter's handler with CheckAndDownloadTask's result and shows a short toast. It
 * shows the sniffer error when no task was built, and the already-exists tip when a same-referer
 * task was found. Otherwise it shows the download tip and starts the task in the download manager.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.download.task.VideoTask;

final class ShowDownloadToastRunnable implements Runnable {

	final CheckAndDownloadTask downloadTask;
	private final VideoTask videoTask;

	ShowDownloadToastRunnable(CheckAndDownloadTask downloadTask, VideoTask videoTask) {
		this.downloadTask = downloadTask;
		this.videoTask = videoTask;
	}

	public final void run() {
		int message = R.string.task_sniffer_error;

		if (videoTask != null) {
			if (!downloadTask.canDownload) {
				message = R.string.download_exist_tip;
				Toast.makeText(downloadTask.presenter.context, message,
						Toast.LENGTH_SHORT).show();
			} else {
				message = R.string.download_tip;
				Toast.makeText(downloadTask.presenter.context, message,
						Toast.LENGTH_SHORT).show();

				downloadTask.presenter.downloadManager.start(videoTask);
			}
		} else {
			Toast.makeText(downloadTask.presenter.context, message,
					Toast.LENGTH_SHORT).show();
		}
	}
}
