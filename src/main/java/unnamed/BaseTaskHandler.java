/*
 * Keeps download task state in step across an item, the TaskStore and the TaskManager. Each state
 * change goes through a final mark* method: it sets the item's status and speed, saves the item to
 * the store and reports a numbered event through callback.handleEvent. The constructor takes the
 * native P2P handle, the dispatcher and the store from TaskManager. Three overridable hooks decide
 * whether to persist, notify and record completion, and all three return true here. The
 * notifyEnabled switch further gates the events sent by the mark* methods.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.download.JNIP2P;
import com.baidu.video.download.JNITaskInfo;

import java.util.Iterator;

abstract class BaseTaskHandler
  implements TaskStateListener
{
  /**
   * Static, so one handle is shared by every handler, and each constructor reassigns it.
   * fetchTaskInfo is static and uses it, so a handler must be constructed before that method runs.
   */
  protected static JNIP2P p2p = null;
  /**
   * Stays false until setNotifyEnabled(true) is called. It gates only the events sent from the
   * mark* methods, not those sent by addTask, removeTask, queueTask or failTask.
   */
  private boolean notifyEnabled = false;
  protected DownloadDispatcher messageHandler = null;
  protected TaskManager callback = null;
  protected TaskStore taskStore = null;

  public BaseTaskHandler(TaskManager taskManager)
  {
    this.callback = taskManager;
    p2p = TaskManager.getP2p();
    this.messageHandler = TaskManager.getDispatcher();
    this.taskStore = this.callback.getTaskStore();
  }

  @Override
  public void addTask(DownloadItem item)
  {
    // The folder is created and the item stored only when shouldPersist allows it, but event 10 is
    // sent either way.
    if (shouldPersist(item))
    {
      DownloadTasks.prepareTaskDir(item);
      this.taskStore.add(item);
    }
    this.callback.handleEvent(10, item);
  }

  @Override
  public void removeTask(DownloadItem item)
  {
    if (shouldPersist(item))
      this.taskStore.remove(item);
    // The folder is deleted on a separate thread, so event 11 can reach the manager before the
    // files are gone.
    DownloadTasks.deleteTaskAsync(item);
    this.callback.handleEvent(11, item);
  }

  @Override
  public void onWaiting(DownloadItem task)
  {
  }

  @Override
  public void onPaused(DownloadItem task)
  {
  }

  @Override
  public void onResumed(DownloadItem task)
  {
  }

  @Override
  public void queueTask(DownloadItem item)
  {
    markQueued(item);
    // This event does not depend on notifyEnabled. markQueued sends its own event 15 only when
    // notifications are on.
    this.callback.handleEvent(15, item);
  }

  @Override
  public void failTask(DownloadItem item)
  {
    markError(item);
    this.callback.handleEvent(17, item);
  }

  @Override
  public boolean canResume(DownloadItem task)
  {
    boolean result = false;
    // A task can resume after markStopped (status 2), markError (4) or markQueued (5). After
    // markCompleted (3) it can resume only if isBlocked is false, which it always is in this
    // class. Any other status, such as 1 from markStarted, returns false.
    switch (task.status)
    {
    case 2:
    case 4:
    case 5:
        result = true;
        break;
    case 3:
        if (!isBlocked(task))
            result = true;
        break;
    default:
        break;
    }
    return result;
  }

  @Override
  public boolean isBlocked(DownloadItem task)
  {
    return false;
  }

  @Override
  public void onProgress(DownloadItem task)
  {
  }

  @Override
  public void onSpeedChanged(DownloadItem task)
  {
  }

  @Override
  public void mergeTask(DownloadItem target, DownloadItem source)
  {
    boolean even = false;
    // Fills only the blank url, title and videoType of the target, so values the target already
    // has are kept. For example, a target with title "" and a source titled "Clip" ends up titled
    // "Clip" and is saved once.
    if ((!"".equals(source.url)) && ("".equals(target.url)))
    {
      target.url = source.url;
      even = true;
    }
    if ((!"".equals(source.title)) && ("".equals(target.title)))
    {
      target.title = source.title;
      even = true;
    }
    if ((source.videoType != -1) && (target.videoType == -1))
    {
      target.videoType = source.videoType;
      even = true;
    }
    // Unlike the fields above, any non-zero error code in the source replaces the target's code,
    // even when the target already has one.
    if (source.errorCode != 0)
    {
        target.setErrorCode(source.errorCode);
      even = true;
    }
    if (even)
        this.taskStore.save(target);
  }

  public void setNotifyEnabled(boolean flag)
  {
    this.notifyEnabled = flag;
  }

  protected boolean shouldPersist(DownloadItem task)
  {
    return true;
  }

  protected boolean shouldNotify(DownloadItem task)
  {
      return true;
  }

  protected boolean shouldRecordComplete(DownloadItem task)
  {
    return true;
  }

  protected final DownloadItem findMatchingTask(DownloadItem task)
  {
      if (task != null)
      {
        // Returns the first task whose key matches, ignoring case, so keys "ABC" and "abc" count
        // as the same task. A null argument returns null.
        Iterator iterator = this.callback.getTasks().iterator();
        while (iterator.hasNext())
        {
          DownloadItem item = (DownloadItem) iterator.next();
          if (item.getKey().equalsIgnoreCase(task.getKey()))
            return item;
        }
      }
    return null;
  }

  protected final void markStarted(DownloadItem task)
  {
    Log.d(getClass().getName(), "setStart: " + task.createTime);
    // The status is set before the save, so the stored record already holds the new state when the
    // event goes out.
    task.setStatus(1);
    if (shouldPersist(task))
      this.taskStore.save(task);
    if ((shouldNotify(task)) && (this.notifyEnabled))
      this.callback.handleEvent(12, task);
  }

  protected final void markQueued(DownloadItem task)
  {
    Log.d(getClass().getName(), "setQueue: " + task.createTime);
    task.setStatus(5);
    task.setSpeed(0);
    if (shouldPersist(task))
        this.taskStore.save(task);
    if ((shouldNotify(task)) && (this.notifyEnabled))
      this.callback.handleEvent(15, task);
  }

  protected final void markError(DownloadItem task)
  {
    Log.d(getClass().getName(), "setError: " + task.createTime);
    task.setStatus(4);
    task.setSpeed(0);
    if (shouldPersist(task))
        this.taskStore.save(task);
    if ((shouldNotify(task)) && (this.notifyEnabled))
      this.callback.handleEvent(17, task);
  }

  protected final void markCancelled(DownloadItem task)
  {
    // A cancel is recorded as an error with error code 11. markError then saves the item and may
    // report event 17.
    task.setErrorCode(11);
    markError(task);
  }

  protected final void markStopped(DownloadItem task)
  {
    Log.d(getClass().getName(), "setStop: " + task.createTime);
    task.setStatus(2);
    task.setSpeed(0);
    if (shouldPersist(task))
        this.taskStore.save(task);
    if ((shouldNotify(task)) && (this.notifyEnabled))
      this.callback.handleEvent(13, task);
  }

  protected final void markCompleted(DownloadItem task)
  {
    Log.d(getClass().getName(), "setComplete: " + task.createTime);
    // Forces the downloaded size up to the total, so for example 4990 of 5000 becomes 5000 and
    // agrees with progress 100.
    task.downloadedSize = task.totalSize;
    task.progress = 100;
    task.setStatus(3);
    task.setSpeed(0);
    // The task is removed from the dispatcher before it is saved and reported.
    if (shouldRecordComplete(task))
      this.messageHandler.remove(task);
    if (shouldPersist(task))
      this.taskStore.save(task);
    if ((shouldNotify(task)) && (this.notifyEnabled))
      this.callback.handleEvent(14, task);
  }

  protected static void fetchTaskInfo(DownloadItem task)
  {
    // Only type 1 tasks are filled in from the parsed URL. Any other type returns unchanged.
    switch (task.getType())
    {
    case 1:
      if (!StringUtils.isEmpty(task.url))
      {
        JNITaskInfo info = new JNITaskInfo();
        p2p.parseUrl(task.url, info);
        // Only empty or zero fields are filled, so values set earlier win. The title falls back to
        // the parsed file name.
        if ("".equals(task.fileName))
            task.fileName = info.getFileName();
        if ("".equals(task.title))
            task.title = info.getFileName();
        if (task.totalSize == 0L)
            task.totalSize = info.getTotalSize();
      }
      break;
    }
  }

  public void sendPlaying(DownloadItem task)
  {
    Log.d(getClass().getName(), "setPlaying");
    DownloadDispatcher dispatcher = this.messageHandler;
    // Posts message code 7, carrying the task, to the dispatcher's worker.
    dispatcher.worker.sendMessage(dispatcher.worker.obtainMessage(7, task));
  }

  public boolean checkFileExists(DownloadItem task)
  {
    String fullPath = StoragePaths.externalFileDir + task.folderName;
    // Only a native result of exactly 1 counts as present. Any other value gives false.
    int res = p2p.isFileExist(fullPath, task.fileName, task.totalSize);
    return res == 1;
  }
}
