/*
 * Turns user drags on the brightness seek bar into window brightness, offset by 30 so that
 * progress 0 maps to level 30.
 */
package unnamed;

import android.widget.SeekBar;

final class BrightnessOverlaySeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final BrightnessOverlay overlay;

  BrightnessOverlaySeekListener(BrightnessOverlay paramBrightnessOverlay)
  {
    this.overlay = paramBrightnessOverlay;
  }

  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // The level is applied to the window before the field is updated; progress changes made from
      // code are ignored.
      this.overlay.setBrightness(paramInt + 30);
      this.overlay.brightness = (paramInt + 30);
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
