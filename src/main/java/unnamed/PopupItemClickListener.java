/*
 * A click in the playlist passes the clicked position to the callback's selectItem, then closes
 * the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class PopupItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PlayerPopup popup;

  public PopupItemClickListener(PlayerPopup paramPlayerPopup)
  {
    this.popup = paramPlayerPopup;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.popup.listener != null)
      this.popup.listener.selectItem(paramInt);
    // Dismiss runs even when no callback is set, so any click closes the list.
    this.popup.dismiss();
  }
}
