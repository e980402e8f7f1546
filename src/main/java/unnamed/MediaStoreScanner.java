/*
 * Scanner driven by the media store, owning a pool of four workers and one scan task. startScan
 * replaces and starts the task only when nothing is scanning, posting state 0. stopScan clears
 * queued folders, cancels the task and every worker, puts fresh workers in their places and posts
 * state 2.
 */
package unnamed;

import android.content.Context;

public class MediaStoreScanner extends VideoScannerBase
{
  private static final String logTag = "LocalVideo" + MediaStoreScanner.class.getSimpleName();

  MediaStoreScanner(Context paramContext)
  {
    super(paramContext);
    this.scanTask = new MediaStoreScanTask(this, (byte)0);
    // The pool holds four workers; recycle and stopScan replace workers one for one, so the count
    // stays at four.
    for (int i = 0; i < 4; i++)
      this.workers.add(new MediaStoreScanWorker(this));
  }

  public final boolean startScan()
  {
    if (!isScanning())
    {
      this.scanning = true;
      postResult(0, null);
      if (this.scanTask != null)
      {
        this.scanTask.cancel();
        this.scanTask = null;
      }
      // The previous task is cancelled and dropped before a new one is built and started.
      this.scanTask = new MediaStoreScanTask(this, (byte)0);
      this.scanTask.start();
    }
    return false;
  }

  public final boolean stopScan()
  {
    this.scanning = false;
    synchronized (this.scanDirs)
    {
      this.scanDirs.clear();
    }
    this.scanTask.cancel();
    synchronized (this.workers)
    {
      for (int i = 0; i < this.workers.size(); i++)
      {
        ((ScanWorker)this.workers.get(i)).cancel();
        this.workers.set(i, new MediaStoreScanWorker(this));
      }
    }
    super.postResult(2, null);
    return true;
  }
}
