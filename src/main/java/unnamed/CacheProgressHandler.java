/*
 * Polls the download manager for the current video task's speed and refreshes the status view's
 * cache text every two seconds.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

final class CacheProgressHandler extends MessageHandler
{
  final PlayerStatusView view;

  CacheProgressHandler(PlayerStatusView paramPlayerStatusView)
  {
    this.view = paramPlayerStatusView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // The loop ends once the host has no video task, because no further message is posted.
    if (this.view.host.getVideoTask() != null)
    {
      VideoTask localVideoTask = VideoApplication.getInstance().getDownloadManager().find(this.view.host.getVideoTask().getTaskId());
      if (localVideoTask != null)
      {
        this.view.downloadSpeed = localVideoTask.getSpeed();
        this.view.updateCacheText();
      }
      // The next poll is scheduled even when the manager finds no task, so polling continues until
      // the host's task is gone.
      sendEmptyMessageDelayed(0, 2000L);
    }
  }
}
