package unnamed;

import android.content.Context;

import com.baidu.net.HttpCallBack;
import com.baidu.video.VideoApplication;

import java.io.File;

/**
 * Process-wide loader for the player core libraries; only one download runs at a time.
 */
public final class PlayerCoreLoader
{
  public static PlayerCoreLoader instance = null;
  HttpCallBack callback = null;
  private boolean requesting = false;

  private PlayerCoreLoader()
  {
  }

  public static synchronized PlayerCoreLoader getInstance()
  {
    if (instance == null)
      instance = new PlayerCoreLoader();
    return instance;
  }

  public static boolean isPlayerInstalled()
  {
    // On an emulator the player always counts as installed.
    if (DeviceInfo.isEmulator())
      return true;
    Context localContext = VideoApplication.getInstance();
    if (localContext != null)
    {
      File localFile = localContext.getFilesDir();
      if (localFile != null)
      {
        String str = localFile.getAbsolutePath();
        // Both libraries must exist in the app's files directory.
        if ((new File(str + "/libcyberplayer-core.so").exists()) && (new File(str + "/libcyberplayer.so").exists()))
          return true;
      }
    }
    return false;
  }

  public final synchronized void load(HttpCallBack paramHttpCallBack)
  {
    // The callback is replaced on every call, so the result goes only to the most recent caller's
    // callback.
    this.callback = paramHttpCallBack;
    if (!this.requesting)
    {
      startDownload();
    }
    else
    {
      // a download is already running: wait for it to finish
      try
      {
        // wait() releases the lock so onFinished can run; its notifyAll wakes every waiting caller.
        wait();
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
  }

  private synchronized void startDownload()
  {
    this.requesting = true;
    CoreLibDownloadRequest localCoreLibDownloadRequest = new CoreLibDownloadRequest(new CoreLoadCallback(this));
    RequestQueueFactory.getQueue(VideoApplication.getInstance()).submit(localCoreLibDownloadRequest);
  }

  final synchronized void onFinished()
  {
    // Cleared before notifyAll, so a woken or later caller can start a new download.
    this.requesting = false;
    notifyAll();
  }
}
