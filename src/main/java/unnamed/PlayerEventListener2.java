/*
 * Refreshes the activity's album view when an eAlbumComplete event arrives. Every other event id
 * is ignored, and the Event argument is never read.
 */
package unnamed;

import com.baidu.video.event.EventId;
import com.baidu.video.player.PlayerActivity;

public final class PlayerEventListener2
  implements EventListener
{
  final PlayerActivity activity;

  public PlayerEventListener2(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onEvent(EventId paramEventId, Event paramEvent)
  {
    switch (paramEventId)
    {
    case eAlbumComplete:
      PlayerActivity.updateAlbum(this.activity);
      break;
    default:
      break;
    }
  }
}
