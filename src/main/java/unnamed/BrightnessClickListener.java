/*
 * Opens a brightness slider popup when its view is clicked. It pauses playback and hides the
 * controls and title bar, then builds a 300 by 80 dp popup from a layout. The popup and its seek
 * bar are stored on the activity's BrightnessOverlay, and slider changes go to a
 * BrightnessOverlaySeekListener bound to that same overlay.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.baidu.movie.R;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.util.PlayerTools;

public final class BrightnessClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public BrightnessClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    PlayerActivity.getPlaybackControl(this.activity).pause();
    PlayerActivity.setControlsVisible(this.activity, false);
    PlayerActivity.setTitleBarVisible(this.activity, false);
    BrightnessOverlay localBrightnessOverlay = PlayerActivity.getBrightnessOverlay(this.activity);
    // The layout is inflated without a parent because the PopupWindow created next becomes its
    // container.
    View localView = LayoutInflater.from(localBrightnessOverlay.host.getActivity()).inflate(R.layout.player_bright, null);
    localBrightnessOverlay.popupWindow = new PopupWindow(localView, PlayerTools.dipToPx(localBrightnessOverlay.host.getActivity(), 300.0F), PlayerTools.dipToPx(localBrightnessOverlay.host.getActivity(), 80.0F));
    // Not focusable, so key events keep going to the window beneath while the popup shows.
    localBrightnessOverlay.popupWindow.setFocusable(false);
    localBrightnessOverlay.seekBar = ((SeekBar)localView.findViewById(R.id.seekbar_bright));
    // the seek bar covers brightness values from 30 to 225
    localBrightnessOverlay.seekBar.setMax(255 - 60);
    // Progress is the brightness shifted down by 30, so a stored brightness of 130 shows as
    // progress 100. SeekBar clamps values outside 0 to 195, so brightness below 30 shows as 0.
    localBrightnessOverlay.seekBar.setProgress(localBrightnessOverlay.brightness - 30);
    localBrightnessOverlay.seekBar.setOnSeekBarChangeListener(new BrightnessOverlaySeekListener(localBrightnessOverlay));
    localBrightnessOverlay.popupWindow.showAtLocation(localBrightnessOverlay.host.getContentView(), 17, 0, 0);
  }
}
