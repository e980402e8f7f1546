/*
 * Close-button handler that dismisses the owning popup's window, if one is open, and clears the
 * reference so a later dismiss does nothing.
 */
package unnamed;

import android.view.View;

final class PopupCloseClickListener2 implements View.OnClickListener {
    final SelectionPopup owner;

    PopupCloseClickListener2(SelectionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if(this.owner.popupWindow != null) {
        	this.owner.popupWindow.dismiss();
        	this.owner.popupWindow = null;
        }

    }
}
