/*
 * Grows the popup when its list holds more items than it has laid out as child views: it switches
 * input method mode to NOT_NEEDED, so show() sizes against the full screen height, and calls
 * show() again.
 */
package unnamed;

import android.widget.PopupWindow;

final class ResizeRunnable implements Runnable {
    final ListPopupHelper owner;

    private ResizeRunnable(ListPopupHelper listpopuphelper) {
        owner = listpopuphelper;
    }

    ResizeRunnable(ListPopupHelper listpopuphelper, byte byte0) {
        this(listpopuphelper);
    }

    @Override
    public final void run() {
        if (owner.dropDownList != null
                && owner.dropDownList.getCount() > owner.dropDownList
                .getChildCount()
                && owner.dropDownList.getChildCount() <= owner.maxPopupHeight) {
            owner.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            owner.show();
        }
    }
}
