/*
 * Scanner for SD-card storage, with a pool of four workers and one SdCardScanTask. startScan
 * returns false while a scan is in progress; otherwise it posts state 0 and starts a fresh task.
 * stopScan clears queued folders, cancels the task and every worker, swaps in fresh workers and
 * posts state 2. Each folder that yields videos is recorded once in scannedDirs and passed to the
 * database writer once.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SdCardVideoScanner extends VideoScannerBase
{
  static final String logTag = SdCardVideoScanner.class.getSimpleName();
  /**
   * Folders known to hold videos; the scan task reloads this list from the database, and
   * onFoundVideos appends to it.
   */
  List scannedDirs = new ArrayList();

  public SdCardVideoScanner(Context paramContext)
  {
    super(paramContext);
    this.scanTask = new SdCardScanTask(this);
    for (int i = 0; i < 4; i++)
      this.workers.add(new SdCardScanWorker(this));
  }

  public final boolean startScan()
  {
    boolean bool = true;
    if (!isScanning())
    {
      this.scanning = true;
      postResult(0, null);
      if (this.scanTask != null)
      {
        this.scanTask.cancel();
        this.scanTask = null;
      }
      this.scanTask = new SdCardScanTask(this);
      this.scanTask.start();
    }
    else
      bool = false;
    return bool;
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
        this.workers.set(i, new SdCardScanWorker(this));
      }
    }
    super.postResult(2, null);
    return true;
  }

  @Override
  protected final void onFoundVideos(List paramList)
  {
    // The base call notifies listeners first, and only while scanning; an empty list records no
    // folders.
    super.onFoundVideos(paramList);
    synchronized (this.scannedDirs)
    {
      for (CollectItem localCollectItem : (List<CollectItem>) paramList)
      {
        String str = localCollectItem.getDirPath();
        Log.d(logTag, "onFoundVideos.dir=" + str);
        if (!this.scannedDirs.contains(str))
        {
          this.scannedDirs.add(str);
          AppDbWriter.getInstance().hasScanDir(str);
        }
      }
    }
  }
}
