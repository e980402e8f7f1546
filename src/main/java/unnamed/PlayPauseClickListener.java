/*
 * Flips playback through the activity's playback control. A click pauses when isPlaying reports
 * true and plays otherwise, so repeated clicks alternate between the two.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class PlayPauseClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public PlayPauseClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (PlayerActivity.getPlaybackControl(this.activity).isPlaying())
      PlayerActivity.getPlaybackControl(this.activity).pause();
    else
      PlayerActivity.getPlaybackControl(this.activity).play();
  }
}
