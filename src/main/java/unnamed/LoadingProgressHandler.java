/*
 * While the host has a video task, refreshes the loading view's cache text with that task's
 * download speed once a second.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

final class LoadingProgressHandler extends MessageHandler
{
  final LoadingView2 view;

  LoadingProgressHandler(LoadingView2 paramLoadingView2)
  {
    this.view = paramLoadingView2;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (this.view.host.getVideoTask() != null)
    {
      VideoTask localVideoTask = VideoApplication.getInstance().getDownloadManager().find(this.view.host.getVideoTask().getTaskId());
      if (localVideoTask != null)
      {
        this.view.downloadSpeed = localVideoTask.getSpeed();
        this.view.updateCacheText();
      }
      // The next poll is scheduled even when the download manager lacks the task; the loop ends
      // only when the host's task is gone.
      sendEmptyMessageDelayed(0, 1000L);
    }
  }
}
