/*
 * Holds the current batch mode for a download list and forwards each task action to a different
 * base-state operation. For example, cancelling a task aborts it and completing a task retries it.
 * When the batch mode is set back to none while isBusy reports false, it starts the first task in
 * the manager's list whose state is 5.
 */
package unnamed;

import com.baidu.video.download.task.state.ListState;
import com.baidu.video.download.task.state.ListStateChanger;

import java.util.Iterator;

public final class BatchOperateStateHandler extends BaseState {
  /**
   * Starts at eNone, and only setBatchOperate changes it.
   */
  private ListState.BatchOperate batchOperate = ListState.BatchOperate.eNone;

  public BatchOperateStateHandler(TaskManager paramTaskManager, ListStateChanger paramListStateChanger) {
    super(paramTaskManager, paramListStateChanger);
  }

  @Override
  public final void cancelTask(DownloadItem paramDownloadItem) {
    abortTask(paramDownloadItem);
  }

  @Override
  public final void completeTask(DownloadItem paramDownloadItem) {
    retryTask(paramDownloadItem);
  }

  @Override
  public final void deleteTask(DownloadItem paramDownloadItem) {
    finishTask(paramDownloadItem);
  }

  @Override
  public final void pauseTask(DownloadItem paramDownloadItem) {
    removeTask(paramDownloadItem);
  }

  @Override
  public final void resumeTask(DownloadItem paramDownloadItem) {
    startTask(paramDownloadItem);
  }

  @Override
  public final void setBatchOperate(ListState.BatchOperate paramBatchOperate) {
    this.batchOperate = paramBatchOperate;
    // Any mode other than eNone, or a busy state, just stores the new value and starts nothing; if
    // no task has state 5, the loop returns without starting anything.
    if (this.batchOperate == ListState.BatchOperate.eNone && !isBusy()) {
      // Leaving batch mode: start the first task waiting in state 5.
      Iterator localIterator = this.manager.getTasks().iterator();
      DownloadItem localDownloadItem;
      do {
        if (!localIterator.hasNext())
          return;
        localDownloadItem = (DownloadItem) localIterator.next();
      } while (localDownloadItem.state != 5);
      startTask(localDownloadItem);
    }
  }
}
