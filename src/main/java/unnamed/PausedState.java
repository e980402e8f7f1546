/*
 * List state for pausing everything at once: pauseAll switches the changer to ePause, records each
 * status 1 or 5 task in selection and pauses it, and resumeAll restarts the recorded tasks and
 * returns to eRegular. Pausing, removing or failing a single task meanwhile drops it from
 * selection, so resumeAll will not restart it.
 */
package unnamed;

import com.baidu.video.download.task.state.ListState;
import com.baidu.video.download.task.state.ListStateChanger;

import java.util.Iterator;

public final class PausedState extends BaseState {
    PendingTaskList selection = new PendingTaskList();

    public PausedState(TaskManager taskmanager, ListStateChanger liststatechanger) {
        super(taskmanager, liststatechanger);
    }

    @Override
    public final void onStart(DownloadItem downloaditem) {
        // onStart leaves the task in selection, so a later resumeAll passes it to startTask again
        // if its entry has state 1 or 5.
        startTask(downloaditem);
    }

    @Override
    public final void onPause(DownloadItem downloaditem) {
        selection.removeTask(downloaditem);
        removeTask(downloaditem);
    }

    @Override
    public final void onRemove(DownloadItem downloaditem) {
        selection.removeTask(downloaditem);
        cancelTask(downloaditem);
    }

    @Override
    public final void onFail(DownloadItem downloaditem) {
        selection.removeTask(downloaditem);
        finishTask(downloaditem);
    }

    /**
     * Batch operations and retries are ignored while paused.
     */
    @Override
    public final void onBatchOperate(ListState.BatchOperate operate) {
    }

    @Override
    public final void onRetry(DownloadItem downloaditem) {
    }

    public final void resumeAll() {
        // previously running tasks are started before the waiting ones
        for (Iterator iterator = selection.tasks.iterator(); iterator.hasNext();) {
            PendingTaskEntry entry = (PendingTaskEntry) iterator.next();
            if (entry.state == 1) {
                startTask(entry.task);
            }
        }

        Iterator iterator1 = selection.tasks.iterator();
        do {
            if (!iterator1.hasNext()) {
                break;
            }
            PendingTaskEntry entry1 = (PendingTaskEntry) iterator1.next();
            if (entry1.state == 5) {
                startTask(entry1.task);
            }
        } while (true);
        // Clearing only after both passes means entries with any other state are dropped without
        // being started.
        selection.clearTasks();
        changer.setState(ListStateChanger.Type.eRegular);
    }

    public final void pauseAll() {
        // The state is switched before any task is paused.
        changer.setState(ListStateChanger.Type.ePause);
        Iterator iterator = manager.getTasks().iterator();
        while (iterator.hasNext()) {
            DownloadItem downloaditem = (DownloadItem) iterator.next();
            // The containsTask check keeps a repeated pauseAll from recording a task twice; tasks
            // with any status other than 1 or 5 are left alone.
            if (!selection.containsTask(downloaditem) && (downloaditem.status == 1 || downloaditem.status == 5)) {
                selection.addTask(downloaditem);
                removeTask(downloaditem);
            }
        }
    }
}
