/*
 * When the popup window is dismissed, asks the top-bar callback to hide the player controls, if a
 * callback is set.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final PlayerPopup popup;

  public PopupDismissListener(PlayerPopup paramPlayerPopup)
  {
    this.popup = paramPlayerPopup;
  }

  @Override
  public final void onDismiss()
  {
    if (this.popup.listener != null)
      this.popup.listener.hideControls();
  }
}
