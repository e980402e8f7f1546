/*
 * Leaves the player on click. A live player is stopped and its position saved into the current
 * item, then the player reference is cleared before the activity finishes and cleanup runs.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class ExitClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public ExitClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (PlayerActivity.getPlayer(this.activity) != null)
    {
      PlayerActivity.getPlayer(this.activity).stop();
      // The position has to be read here, while the player reference is still set; clearing it
      // first would lose the value.
      PlayerActivity.getController(this.activity).currentItem.position = PlayerActivity.getPlayer(this.activity).getPosition();
      PlayerActivity.setPlayer(this.activity, (VideoPlayer) null);
    }
    this.activity.finish();
    System.gc();
    PlayerActivity.cleanUp();
  }
}
