/*
 * Touch interceptor of the popup window: holding a press inside the popup for 250 ms runs
 * resizeRunnable, which re-shows the popup.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class DropDownTouchListener implements View.OnTouchListener {
    final ListPopupHelper owner;

    private DropDownTouchListener(ListPopupHelper listpopuphelper) {
        owner = listpopuphelper;
    }

    DropDownTouchListener(ListPopupHelper listpopuphelper, byte byte0) {
        this(listpopuphelper);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        int i = motionevent.getAction();
        int x = (int) motionevent.getX();
        int y = (int) motionevent.getY();
        // post a delayed resizeRunnable on an ACTION_DOWN inside the popup, remove it on ACTION_UP
        if (i == 0
                && owner.popup != null
                && owner.popup.isShowing()
                && x >= 0
                && x < owner.popup.getWidth()
                && y >= 0
                && y < owner.popup.getHeight()) {
            owner.handler.postDelayed(owner.resizeRunnable, 250L);
        } else if (i == 1) {
            owner.handler.removeCallbacks(owner.resizeRunnable);
        }
        // Returning false lets the window handle the event as usual.
        return false;
    }
}
