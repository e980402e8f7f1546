/*
 * List shown by ListPopupHelper. When forceFocus is set, as for non-modal popups, it always
 * reports focus, so it draws a selection while real focus stays elsewhere.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

final class DropDownListView extends ListView {
    boolean selectionHidden;
    private boolean forceFocus;

    public DropDownListView(Context context, boolean forceFocus) {
        super(context, null, 0);
        this.forceFocus = forceFocus;
        setCacheColorHint(0);
    }

    @Override
    public final boolean isInTouchMode() {
        // Reporting touch mode hides the selector; clearListSelection() sets selectionHidden and a
        // valid item selection clears it.
        return (forceFocus && selectionHidden) || super.isInTouchMode();
    }

    @Override
    public final boolean hasWindowFocus() {
        return forceFocus || super.hasWindowFocus();
    }

    @Override
    public final boolean isFocused() {
        return forceFocus || super.isFocused();
    }

    @Override
    public final boolean hasFocus() {
        return forceFocus || super.hasFocus();
    }
}
