/*
 * Rebuilds the controller's shared task list in the background from the download manager's visible
 * tasks, carrying each entry's selection over by key, then posts message 0 so the fragment copies
 * the new list into its adapter.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.download.task.VideoTask;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class RefreshTasksTask extends AsyncWorkTask {
    final DownloadingController controller;

    RefreshTasksTask(DownloadingController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void work() {
        // The whole rebuild and the post happen under the list's lock, the same one
        // DeleteSelectedTask and the fragment's message 0 handler take.
        synchronized (controller.tasks) {
            List localList = controller.downloadManager.getAllVisible();
            List newList = new LinkedList();
            if (localList != null) {
                Iterator localIterator1 = localList.iterator();
                while (localIterator1.hasNext())  {
                    VideoTask localVideoTask = (VideoTask) localIterator1.next();
                    // Entries whose state is 3 are left out.
                    if (localVideoTask.getState() != 3) {
                        SelectableTask localDownloadingSelectableTask1 = new SelectableTask();
                        localDownloadingSelectableTask1.task = localVideoTask;
                        // keep the selection state of the task already in the list
                        Iterator localIterator2 = controller.tasks.iterator();
                        while (localIterator2.hasNext()) {
                            SelectableTask localDownloadingSelectableTask2 = (SelectableTask) localIterator2.next();
                            // Matching uses getKey() with equals, and the first match wins.
                            if (localDownloadingSelectableTask2.task.getKey().equals(localVideoTask.getKey())) {
                                localDownloadingSelectableTask1.setSelected(localDownloadingSelectableTask2.isSelected());
                                break;
                            }
                        }
                        newList.add(localDownloadingSelectableTask1);
                    }
                }
            }
            // The list is refilled in place rather than replaced, because the fragment and
            // controller hold this same object. Example: old entries A selected and B unselected,
            // with the manager returning A and C, give new entries A selected and C unselected.
            controller.tasks.clear();
            controller.tasks.addAll(newList);
            controller.handler.sendMessage(Message.obtain(controller.handler, 0));
        }
    }
}
