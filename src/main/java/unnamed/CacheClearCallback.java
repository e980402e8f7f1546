/*
 * Supplies the work and UI steps for a cache-clearing ProgressCallback run. onPreExecute keeps the
 * ProgressCallback for progress reports and shows a cancelable, indeterminate dialog. doClear asks
 * the video core to clear garbage, then deletes files in both cache directories through clearDir,
 * passing one running total through both. onClearFinished shows a toast and resets the shown size
 * to zero if the activity is still running.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;

import java.io.File;

final class CacheClearCallback
  implements ClearCallback
{
  final CacheCleaner owner;
  /**
   * Running byte total; it starts at 0 and nothing here resets it, so a second doClear on the same
   * instance keeps counting from the first.
   */
  long cacheSize = 0L;
  ProgressCallback progressCallback = null;

  CacheClearCallback(CacheCleaner paramCacheCleaner)
  {
    this.owner = paramCacheCleaner;
  }

  @Override
  public final Object doClear()
  {
    VideoApplication.getInstance().getVideoCore().clearGarbage();
    File localFile1 = new File(StoragePaths.cachePath);
    this.cacheSize = this.owner.clearDir(localFile1, this.cacheSize, this.progressCallback);
    File localFile2 = this.owner.context.getCacheDir();
    this.cacheSize = this.owner.clearDir(localFile2, this.cacheSize, this.progressCallback);
    return null;
  }

  @Override
  public final void onClearFinished()
  {
    if ((this.owner.activity != null) && (!this.owner.activity.isFinishing()))
    {
      Toast localToast = Toast.makeText(this.owner.context, this.owner.activity.getText(R.string.settings_set_clearcache_complete), Toast.LENGTH_SHORT);
      localToast.setGravity(17, 0, 0);
      localToast.show();
      this.owner.showCacheSize(0L);
    }
  }

  @Override
  public final void onPreExecute(ProgressCallback paramProgressCallback, ProgressDialog paramProgressDialog)
  {
    this.progressCallback = paramProgressCallback;
    paramProgressDialog.setMessage(this.owner.activity.getText(R.string.settings_set_clearcache_title));
    paramProgressDialog.setIndeterminate(true);
    paramProgressDialog.setCanceledOnTouchOutside(false);
    paramProgressDialog.setCancelable(true);
    paramProgressDialog.show();
    paramProgressDialog.getWindow().setGravity(17);
  }
}
