package unnamed;

import com.baidu.video.download.task.state.ListState;
import com.baidu.video.download.task.state.ListStateChanger;

/**
 * The list's ordinary mode: a start is queued while three tasks run, the rest go straight to the
 * task's type listener.
 */
public final class RegularState extends BaseState {
    public RegularState(TaskManager taskmanager, ListStateChanger liststatechanger) {
        super(taskmanager, liststatechanger);
    }

    @Override
    public final void onStart(DownloadItem downloaditem) {
        startTask(downloaditem);
    }

    @Override
    public final void onPause(DownloadItem downloaditem) {
        removeTask(downloaditem);
    }

    @Override
    public final void onRemove(DownloadItem downloaditem) {
        cancelTask(downloaditem);
    }

    @Override
    public final void onFail(DownloadItem downloaditem) {
        finishTask(downloaditem);
    }

    @Override
    public final void onRetry(DownloadItem downloaditem) {
        retryTask(downloaditem);
    }

    @Override
    public final void onBatchOperate(ListState.BatchOperate operate) {
    }
}
