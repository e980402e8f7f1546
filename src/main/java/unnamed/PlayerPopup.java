/*
 * Holds a popup window anchored to a view, along with a playlist adapter and a TopBarCallback that
 * the popup's listeners notify.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PlayerPopup
{
  public View anchorView = null;
  public PlaylistAdapter adapter = null;
  public TopBarCallback listener = null;
  public PopupWindow popupWindow = null;

  public PlayerPopup(View paramView)
  {
    this.anchorView = paramView;
    this.adapter = new PlaylistAdapter(this.anchorView.getContext());
  }

  public final void dismiss()
  {
    if (this.popupWindow != null)
      this.popupWindow.dismiss();
    // The reference is nulled even when it is already null, so repeated dismiss calls do nothing
    // more.
    this.popupWindow = null;
  }
}
