/*
 * Resizes the ListPopupHelper at once when the user starts dragging its list, instead of waiting
 * for the delayed resize posted on touch.
 */
package unnamed;

import android.widget.AbsListView;

final class DropDownScrollListener implements AbsListView.OnScrollListener {
    final ListPopupHelper owner;

    private DropDownScrollListener(ListPopupHelper listpopuphelper) {
        owner = listpopuphelper;
    }

    DropDownScrollListener(ListPopupHelper listpopuphelper, byte byte0) {
        this(listpopuphelper);
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
        // State 1 is touch scrolling; nothing happens once the input method mode is NOT_NEEDED or
        // the popup has no content.
        if (i == 1 && !owner.isInputMethodNotNeeded()
                && owner.popup.getContentView() != null) {
            owner.handler.removeCallbacks(owner.resizeRunnable);
            owner.resizeRunnable.run();
        }
    }
}
