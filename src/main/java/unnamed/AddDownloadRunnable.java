/*
 * Runs on the controller's handler after a background build. It starts the built download, then
 * records it in the controller's shared task list while holding that list's lock.
 */
package unnamed;

import com.baidu.video.download.task.VideoTask;

final class AddDownloadRunnable implements Runnable {
	final CreateDownloadTask owner;
	private final VideoTask task;
	
	AddDownloadRunnable(CreateDownloadTask owner, VideoTask task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public final void run() {
		// A null task, which the build returns for an out-of-range episode index, starts nothing.
		if (this.task != null) {
			this.owner.manager.downloadManager.start(this.task);
			synchronized (this.owner.manager.downloadedTasks) {
				this.owner.manager.downloadedTasks.add(this.task);
			}
		}
	}
}
