/*
 * Forwards the popup window's dismissal to the owner's dismiss callback, which must be set before
 * the window closes.
 */
package unnamed;

import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final SelectionPopup owner;

    PopupDismissListener2(SelectionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
    	this.owner.dismissCallback.onDismissed();
    }
}
