/*
 * Switches the video between normal and fullscreen size through the activity's
 * FullscreenController, and does nothing when that controller is missing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class ToggleClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public ToggleClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (PlayerActivity.getFullscreenController(this.activity) != null)
    {
      FullscreenController localFullscreenController = PlayerActivity.getFullscreenController(this.activity);
      // switch to the other size and flip the state only if the resize succeeded
      if ((localFullscreenController.ready) && (localFullscreenController.resizer.resize(
          localFullscreenController.fullscreen ? localFullscreenController.normalWidth : localFullscreenController.fullWidth,
          localFullscreenController.fullscreen ? localFullscreenController.normalHeight : localFullscreenController.fullHeight)))
      {
        // The flag is flipped only after a successful resize, so it always names the size now
        // shown; a failed resize or an unready controller leaves both the flag and the view
        // unchanged.
        localFullscreenController.fullscreen = !localFullscreenController.fullscreen;
        localFullscreenController.refresh();
      }
    }
  }
}
