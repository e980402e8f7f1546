/*
 * Relays user brightness drags to the controller's TopBarCallback and stores the level, offset by
 * 30 so that progress 0 becomes 30.
 */
package unnamed;

import android.widget.SeekBar;

final class BrightnessSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final BrightnessController controller;

  BrightnessSeekListener(BrightnessController paramBrightnessController)
  {
    this.controller = paramBrightnessController;
  }

  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // Without a callback the level is still stored in the controller, but setBrightLevel is not
      // called.
      if (this.controller.listener != null)
      {
        TopBarCallback localTopBarCallback = this.controller.listener;
        int i = paramInt + 30;
        localTopBarCallback.setBrightLevel(i);
      }
      this.controller.brightness = (paramInt + 30);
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
