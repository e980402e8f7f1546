/*
 * Dismisses the owning popup when the back key is released, and returns false so the key event is
 * not consumed here.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener implements View.OnKeyListener {
    final SelectionPopup owner;

    PopupKeyListener(SelectionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
        	this.owner.dismiss();
        }

        return false;
    }
}
