/*
 * Pairs a download item with the status it had when it was queued in a pending list.
 */
package unnamed;

public final class PendingTaskEntry
{
  final PendingTaskList owner;
  int state = 2;
  DownloadItem task = null;

  public PendingTaskEntry(PendingTaskList paramPendingTaskList, DownloadItem paramDownloadItem, int paramInt)
  {
    this.owner = paramPendingTaskList;
    this.task = paramDownloadItem;
    this.state = paramInt;
  }
}
