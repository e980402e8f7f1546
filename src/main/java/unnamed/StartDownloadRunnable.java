/*
 * Last step of starting a download, run from the loader's handler. It starts the built video task
 * in the download manager and then records it in downloadTasks under that list's lock.
 */
package unnamed;

import com.baidu.video.download.task.VideoTask;

final class StartDownloadRunnable implements Runnable {
    final StartDownloadTask owner;
    private final VideoTask task;

    StartDownloadRunnable(StartDownloadTask paramStartDownloadTask, VideoTask paramVideoTask) {
        this.owner = paramStartDownloadTask;
        this.task = paramVideoTask;
    }

    @Override
    public final void run() {
        // A null task, such as createTask returns for an episode index past the list, is skipped.
        if (this.task != null) {
            this.owner.loader.dm.start(this.task);
            synchronized (this.owner.loader.downloadTasks) {
                this.owner.loader.downloadTasks.add(this.task);
            }
        }
    }
}
