/*
 * Connects the bottom bar's seek bar to its playback control. Dragging pauses playback and
 * previews positions, and releasing the thumb seeks to the final position.
 */
package unnamed;

import android.widget.SeekBar;

import com.baidu.video.player.BottomBar;

public final class BottomBarSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final BottomBar bottomBar;

  public BottomBarSeekListener(BottomBar paramBottomBar)
  {
    this.bottomBar = paramBottomBar;
  }

  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Only user drags trigger a preview. Progress set from code, where fromUser is false, is
    // ignored, so moving the bar during playback causes no seek.
    if (paramBoolean && BottomBar.getControl(this.bottomBar) != null)
      BottomBar.getControl(this.bottomBar).previewSeek(paramInt);
  }

  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
    if (BottomBar.getControl(this.bottomBar) != null)
      BottomBar.getControl(this.bottomBar).pauseForSeek();
  }

  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    // At release, getProgress holds the thumb's last position.
    if (BottomBar.getControl(this.bottomBar) != null)
      BottomBar.getControl(this.bottomBar).seekTo(paramSeekBar.getProgress());
  }
}
