/*
 * Controller behind the settings cache row. It sums and deletes the files under two directories,
 * StoragePaths.cachePath and the context's cache directory, and reports sizes in megabytes to a
 * handler. startCalculate runs one CacheSizeTask at a time, and its result reaches showCacheSize.
 * clearCache2 runs a ProgressCallback whose CacheClearCallback calls clearDir on both directories,
 * and it also clears the WebView cache. The class also starts update checks and stores the
 * cellular-suggestion setting.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.webkit.WebView;

import com.baidu.vslib.update.UpdateManager;

import java.io.File;
import java.text.DecimalFormat;

public class CacheCleaner
  extends BaseController
{
  static final String TAG = CacheCleaner.class.getSimpleName();
  VideoNavigationActivity activity = null;
  private CacheSizeTask cacheTask;
  private Handler handler2;

  protected CacheCleaner(VideoNavigationActivity paramVideoNavigationActivity, Context paramContext, Handler paramHandler)
  {
    super(paramContext, paramHandler);
    this.handler2 = paramHandler;
    this.activity = paramVideoNavigationActivity;
  }

  /**
   * Adds the sizes of all files below the directory to paramLong and returns the new total, so one
   * running sum can be passed through several calls. A null or non-directory argument returns
   * paramLong unchanged. An exception, such as listFiles returning null, ends this directory's
   * walk and returns the sum reached so far. Example: files of 1 MB and 2 MB with paramLong 0 give
   * 3145728.
   */
  public final long calculateDirSize(File paramFile, long paramLong)
  {
    if ((paramFile != null) && (paramFile.isDirectory()))
    {
      try
      {
        File[] arrayOfFile = paramFile.listFiles();
        int i = arrayOfFile.length;
        for (int j = 0; j < i; j++)
        {
          File localFile = arrayOfFile[j];
          if (localFile.isDirectory())
          {
            paramLong = calculateDirSize(localFile, paramLong);
            SystemClock.sleep(0L);
          }
          else
          {
            paramLong = localFile.length() + paramLong;
          }
        }
        return paramLong;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return paramLong;
  }

  // Deletes the files below the directory and reports the freed size in MB after each deletion.
  protected final long clearDir(File paramFile, long paramLong, ProgressCallback paramProgressCallback)
  {
    if ((paramFile != null) && (paramFile.isDirectory()))
    {
      try
      {
        File[] arrayOfFile = paramFile.listFiles();
        int i = arrayOfFile.length;
        for (int j = 0; j < i; j++)
        {
          File localFile = arrayOfFile[j];
          if (localFile.isDirectory())
          {
            paramLong = clearDir(localFile, paramLong, paramProgressCallback);
          }
          else
          {
            // The size is added before the delete, so the total also counts files whose deletion
            // fails, but progress is reported only after a successful delete.
            paramLong = localFile.length() + paramLong;
            if (localFile.delete())
            {
              DecimalFormat localDecimalFormat = new DecimalFormat("##0.00 ");
              if (paramProgressCallback != null)
              {
                String[] arrayOfString = new String[1];
                // Bytes become MB with two decimals: 1572864 / 1024 gives 1536 in long arithmetic,
                // and 1536 / 1024.0F gives 1.5, formatted as "1.50 " with a trailing space; any
                // part below 1 KB is dropped.
                arrayOfString[0] = localDecimalFormat.format(paramLong / 1024L / 1024.0F);
                paramProgressCallback.onProgress(arrayOfString);
                SystemClock.sleep(0L);
              }
            }
          }
        }
        return paramLong;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return paramLong;
  }

  protected static void setCellularSuggest(boolean paramBoolean)
  {
    NetworkUtil.setCellularSuggest(paramBoolean);
  }

  protected final void checkUpdate()
  {
    // Builds a new UpdateManager on each call from the activity, its app info and the update
    // config, and asks it to check.
    UpdateManager localUpdateManager = new UpdateManager(this.activity, new AppInfoProvider(this.activity), UpdateConfig.from(this.activity));
    localUpdateManager.checkUpdate();
  }

  protected final void clearCache2()
  {
    // The file clearing runs through ProgressCallback, with CacheClearCallback supplying the work;
    // the WebView cache is cleared through a new WebView on the application context once execute
    // returns.
    ProgressCallback localProgressCallback = new ProgressCallback(this.activity, new CacheClearCallback(this));
    String[] arrayOfString = new String[0];
    localProgressCallback.execute(arrayOfString);
    WebView localWebView = new WebView(this.context.getApplicationContext());
    localWebView.clearCache(true);
  }

  // Sends the size in MB as message 1 to the handler.
  public final void showCacheSize(long paramLong)
  {
    DecimalFormat localDecimalFormat = new DecimalFormat("##0.00 ");
    // Same conversion as clearDir, so 0 gives "0.00 "; the message is delivered after 300 ms.
    float f = paramLong / 1024L / 1024.0F;
    this.handler2.sendMessageDelayed(this.handler2.obtainMessage(1, localDecimalFormat.format(f)), 300L);
  }

  public final void startCalculate()
  {
    // A new task starts only when none exists or the last one has finished, so calls made while a
    // task runs are ignored.
    if ((this.cacheTask == null) || (this.cacheTask.getStatus() == AsyncTask.Status.FINISHED))
    {
      this.cacheTask = new CacheSizeTask(this, (byte)0);
      CacheSizeTask localCacheSizeTask = this.cacheTask;
      String[] arrayOfString = new String[0];
      localCacheSizeTask.execute(arrayOfString);
    }
  }
}
