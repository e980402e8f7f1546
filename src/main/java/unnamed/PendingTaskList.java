/*
 * Keeps a list of pending download items without duplicates, recording each item's status at the
 * moment it was added. Sameness is decided by isSameTask rather than by object identity, both when
 * adding and when removing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class PendingTaskList
{
  List tasks = new ArrayList();

  public final void addTask(DownloadItem paramDownloadItem)
  {
    if (containsTask(paramDownloadItem))
      return;
    this.tasks.add(new PendingTaskEntry(this, paramDownloadItem, paramDownloadItem.status));
  }

  public final void clearTasks()
  {
    this.tasks.clear();
  }

  public final boolean containsTask(DownloadItem paramDownloadItem)
  {
    for (PendingTaskEntry localPendingTaskEntry : (List<PendingTaskEntry>) this.tasks)
    {
      if (localPendingTaskEntry.task.isSameTask(paramDownloadItem))
        return true;
    }
    return false;
  }

  /**
   * Only the first matching entry is removed; the break stops iteration right after the list is
   * modified.
   */
  public final void removeTask(DownloadItem paramDownloadItem)
  {
    for (PendingTaskEntry localPendingTaskEntry : (List<PendingTaskEntry>) this.tasks)
    {
      if (localPendingTaskEntry.task.isSameTask(paramDownloadItem))
      {
        this.tasks.remove(localPendingTaskEntry);
        break;
      }
    }
  }
}
