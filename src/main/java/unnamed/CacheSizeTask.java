/*
 * Background task that sums both cache directories with calculateDirSize and hands the byte total
 * to showCacheSize in onPostExecute on the main thread. Progress updates do nothing.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

final class CacheSizeTask extends AsyncTask
{
  final CacheCleaner owner;

  @Override
  protected final Object doInBackground(Object... paramArrayOfObject)
  {
    Log.d(CacheCleaner.TAG, "doInBackground");
    File localFile1 = new File(StoragePaths.cachePath);
    long l1 = this.owner.calculateDirSize(localFile1, 0L) + 0L;
    File localFile2 = this.owner.context.getCacheDir();
    // the running total is passed on, so the result already contains l1
    return Long.valueOf(this.owner.calculateDirSize(localFile2, l1));
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Long localLong = (Long)paramObject;
    this.owner.showCacheSize(localLong.longValue());
  }

  @Override
  protected final void onProgressUpdate(Object... paramArrayOfObject)
  {
  }

  private CacheSizeTask(CacheCleaner paramCacheCleaner)
  {
    this.owner = paramCacheCleaner;
  }

  /**
   * The byte argument is not read; this only forwards to the private constructor.
   */
  CacheSizeTask(CacheCleaner paramCacheCleaner, byte paramByte)
  {
    this(paramCacheCleaner);
  }
}
