/*
 * Forwards a click on its view to the button handler of the activity's current PlayerController,
 * and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class ControllerClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public ControllerClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    PlayerActivity.getController(this.activity).onButtonClick();
  }
}
