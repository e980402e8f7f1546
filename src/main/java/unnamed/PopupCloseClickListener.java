/*
 * Close-button handler that dismisses the player popup and clears its window reference.
 */
package unnamed;

import android.view.View;

public final class PopupCloseClickListener
  implements View.OnClickListener
{
  final PlayerPopup popup;

  public PopupCloseClickListener(PlayerPopup paramPlayerPopup)
  {
    this.popup = paramPlayerPopup;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.popup.dismiss();
  }
}
