/*
 * Runs in the background and asks the download manager to remove every task whose entry in the
 * controller's shared list is marked selected.
 */
package unnamed;

import java.util.Iterator;

final class DeleteSelectedTask extends AsyncWorkTask {
    final DownloadingController controller;

    DeleteSelectedTask(DownloadingController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void work() {
        // Holds the list's lock so a concurrent RefreshTasksTask cannot rebuild the list in the
        // middle of this scan.
        synchronized (controller.tasks) {
            SelectableTask localDownloadingSelectableTask;
            Iterator it = controller.tasks.iterator();
            while (it.hasNext()) {
                localDownloadingSelectableTask = (SelectableTask) it.next();
                if (localDownloadingSelectableTask.isSelected()) {
                    controller.downloadManager.remove(localDownloadingSelectableTask.task);
                }

            }

        }
    }
}
