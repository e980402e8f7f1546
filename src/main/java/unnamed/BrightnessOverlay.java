/*
 * Applies and tracks the host activity's window brightness for a seek-bar popup. The starting
 * level comes from preferences, or from the system setting when none is stored.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

public final class BrightnessOverlay
{
  public int brightness = 0;
  public PlayerHost host = null;
  public int savedBrightness = 0;
  SeekBar seekBar = null;
  PopupWindow popupWindow = null;

  public BrightnessOverlay(PlayerHost paramPlayerHost)
  {
    this.host = paramPlayerHost;
    // A preference value of 0 counts as unset, so the system value is read instead and also kept
    // in savedBrightness.
    this.brightness = this.host.getActivity().getSharedPreferences("application", Context.MODE_PRIVATE).getInt("bright_value", 0);
    if (this.brightness == 0)
    {
      this.brightness = readSystemBrightness();
      this.savedBrightness = this.brightness;
    }
    // At startup, levels below 30 are not applied and the window keeps its current brightness. 30
    // is also the lowest level the seek listener produces.
    if (this.brightness >= 30)
      setBrightness(this.brightness);
  }

  public final void dismiss()
  {
    if (this.popupWindow != null)
    {
      this.popupWindow.dismiss();
      // Nulling the window makes isShowing return false, and repeated calls do nothing.
      this.popupWindow = null;
    }
  }

  public final boolean isShowing()
  {
    return this.popupWindow != null;
  }

  private int readSystemBrightness()
  {
    int i = 0;
    try
    {
      i = Settings.System.getInt(this.host.getActivity().getContentResolver(), "screen_brightness");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return i;
  }

  public final void setBrightness(int paramInt)
  {
    WindowManager.LayoutParams localLayoutParams = this.host.getActivity().getWindow().getAttributes();
    // This uses the same 1/255 scaling: level 30 gives about 0.118.
    localLayoutParams.screenBrightness = (Float.valueOf(paramInt) * 0.003921569F);
    this.host.getActivity().getWindow().setAttributes(localLayoutParams);
  }
}
