/*
 * Reports DownloadCheckTask's result on the main thread. A new task shows the download tip and is
 * started. An existing task only shows the exists tip. A null task shows the sniffer error tip.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

final class DownloadToastRunnable implements Runnable {
	final DownloadCheckTask checkTask;
	private final VideoTask task;

	DownloadToastRunnable(DownloadCheckTask checkTask, VideoTask task) {
		this.checkTask = checkTask;
		this.task = task;
	}
	
	@Override
	public final void run() {
		if (task != null) {
			if (this.checkTask.isNewTask) {
				Toast.makeText(this.checkTask.manager.context, R.string.download_tip, Toast.LENGTH_SHORT).show();
				// Only new tasks are started here, so a page URL already in the manager is not
				// queued twice by this path.
				VideoApplication.getInstance().getDownloadManager().start(this.task);
			} else {
				Toast.makeText(this.checkTask.manager.context, R.string.download_exist_tip, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.checkTask.manager.context, R.string.task_sniffer_error, Toast.LENGTH_SHORT).show();
		}
	}
}
