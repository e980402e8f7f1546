package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.baidu.video.player.PlayerActivity;

public final class ProgressSeekListener2
  implements SeekBar.OnSeekBarChangeListener
{
  final PlayerActivity activity;

  public ProgressSeekListener2(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Only user drags seek. Progress changes made by code arrive with fromUser false and are
    // ignored.
    if ((paramBoolean) && (PlayerActivity.getPlayer(this.activity) != null))
          PlayerActivity.getPlayer(this.activity).seekTo(paramInt);
  }

  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
    if (PlayerActivity.getPlayer(this.activity) != null)
    {
      // The player's UI prep and the seek info panel apply only when a player exists. The video
      // view is notified on its own check.
      PlayerActivity.getPlayer(this.activity).prepareUi();
      (PlayerActivity.getSeekInfoLayout(this.activity)).setVisibility(View.VISIBLE);
    }
    if (PlayerActivity.getVideoView(this.activity) != null)
      PlayerActivity.getVideoView(this.activity).onSeekStart();

  }

  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    if (PlayerActivity.getPlayer(this.activity) != null)
    {
      // The final position is read from the activity's seek bar rather than the paramSeekBar
      // argument.
      PlayerActivity.getPlayer(this.activity).setPosition(PlayerActivity.getSeekBar(this.activity).getProgress());
      // Progress tracking is turned back on after the drag ends.
      PlayerActivity.setProgressTracking(this.activity, true);
      (PlayerActivity.getSeekInfoLayout(this.activity)).setVisibility(View.GONE);
    }
    if (PlayerActivity.getVideoView(this.activity) != null)
      PlayerActivity.getVideoView(this.activity).onSeekEnd();

  }

}
