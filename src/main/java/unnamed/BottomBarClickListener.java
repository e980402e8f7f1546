/*
 * Routes bottom-bar button clicks, by view id, to the bar's playback control and volume control.
 * Each action is skipped when its control is null, so clicks that arrive before a control is
 * attached do nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.player.BottomBar;

public final class BottomBarClickListener
  implements View.OnClickListener
{
  final BottomBar bottomBar;

  public BottomBarClickListener(BottomBar paramBottomBar)
  {
    this.bottomBar = paramBottomBar;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.btn_fullscreen:
      // toggleFullScreen returns the new mode, and that value is passed back to the bar so it
      // shows the matching state.
      if (BottomBar.getControl(this.bottomBar) != null)
        BottomBar.setFullScreen(this.bottomBar, BottomBar.getControl(this.bottomBar).toggleFullScreen());
      break;
    case R.id.btn_last:
      if (BottomBar.getControl(this.bottomBar) != null)
        BottomBar.getControl(this.bottomBar).playPrevious();
      break;
    case R.id.btn_playpause:
      if (BottomBar.getControl(this.bottomBar) != null)
        this.bottomBar.updatePlayState(BottomBar.getControl(this.bottomBar).isPlaying());
      break;
    case R.id.btn_next:
      if (BottomBar.getControl(this.bottomBar) != null)
        BottomBar.getControl(this.bottomBar).playNext();
      break;
    case R.id.btn_voice:
      if (BottomBar.getVolumeControl(this.bottomBar) != null)
      {
        // The voice button toggles: a muted control is unmuted, and any other state is muted.
        if (BottomBar.getVolumeControl(this.bottomBar).isMuted())
        {
          BottomBar.getVolumeControl(this.bottomBar).unmute();
          break;
        }
        BottomBar.getVolumeControl(this.bottomBar).mute();
      }
      break;
    default:
      break;
    }
  }
}
