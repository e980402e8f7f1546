/*
 * Holds brightness state for an anchored view. The starting level comes from stored preferences or
 * the system setting, and a static helper turns a level into a window brightness.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

public final class BrightnessController
{
  public int brightness = 0;
  public View anchorView = null;
  public TopBarCallback listener = null;
  public PopupWindow popupWindow = null;
  public int savedBrightness = 0;
  public SeekBar brightnessSeekBar = null;

  public BrightnessController(View paramView)
  {
    this.anchorView = paramView;
    // A stored value of 0 is treated as no saved value, which makes the constructor fall back to
    // the system setting.
    this.brightness = this.anchorView.getContext().getSharedPreferences("application", Context.MODE_PRIVATE).getInt("bright_value", 0);
    if (this.brightness == 0)
    {
      this.brightness = readSystemBrightness();
      // savedBrightness is filled only on this fallback path; when a preference value exists it
      // stays 0.
      this.savedBrightness = this.brightness;
    }
  }

  private int readSystemBrightness()
  {
    int i = 0;
    try
    {
      i = Settings.System.getInt(this.anchorView.getContext().getContentResolver(), "screen_brightness");
    }
    catch (Exception localException)
    {
      // If the setting cannot be read, the stack trace is printed and 0 is returned.
      localException.printStackTrace();
    }
    return i;
  }

  public static void setWindowBrightness(Activity paramActivity, int paramInt)
  {
    // A null activity is ignored.
    if (paramActivity != null)
    {
      WindowManager.LayoutParams localLayoutParams = paramActivity.getWindow().getAttributes();
      // The level is scaled by about 1/255: 255 gives about 1.0 and 128 gives about 0.5.
      localLayoutParams.screenBrightness = (Float.valueOf(paramInt) * 0.003921569F);
      paramActivity.getWindow().setAttributes(localLayoutParams);
    }
  }
}
