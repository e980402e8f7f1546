/*
 * Queues a request to play the playlist's selected item. When both the selected item and the
 * current item are remote, the selected one first takes the current video's videoType. The request
 * then goes to the controller's requestHandler as message 3, holding the controller, the item and
 * the current album.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class DownloadClickListener3
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public DownloadClickListener3(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    PlayerController localPlayerController = PlayerActivity.getController(this.activity);
    MediaItem localMediaItem = localPlayerController.playlist.getSelectedItem();
    VideoItem2 localVideo;

    // With nothing selected, the click does nothing at all.
    if (localMediaItem != null)
    {
      // carry the current video type over to the selected item
      if ((!(localMediaItem.isLocal())) && (!(localPlayerController.currentItem.isLocal())))
      {
        localVideo = localPlayerController.currentItem.asVideo();
        localMediaItem.asVideo().videoType = localVideo.videoType;
      }

      localPlayerController.requestHandler.sendMessage(localPlayerController.requestHandler.obtainMessage(3, new RequestHolder(localPlayerController, localMediaItem, localPlayerController.album)));
    }
  }
}
