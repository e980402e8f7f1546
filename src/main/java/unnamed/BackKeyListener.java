/*
 * Closes the player popup when the Back key is released. Both paths return false, so the key event
 * is never reported as consumed and passes on to other handlers.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener
  implements View.OnKeyListener
{
  final PlayerPopup popup;

  public BackKeyListener(PlayerPopup paramPlayerPopup)
  {
    this.popup = paramPlayerPopup;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    if ((paramKeyEvent.getAction() == KeyEvent.ACTION_UP) && (paramInt == KeyEvent.KEYCODE_BACK))
    {
      this.popup.dismiss();
      return false;
    }
    return false;
  }
}
