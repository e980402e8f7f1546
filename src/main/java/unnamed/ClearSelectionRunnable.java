/*
 * Posted by ListPopupHelper.show() for non-modal popups, so the list's selection is hidden again
 * on a later turn of the handler.
 */
package unnamed;

final class ClearSelectionRunnable implements Runnable {
    final ListPopupHelper owner;

    private ClearSelectionRunnable(ListPopupHelper listpopuphelper) {
        owner = listpopuphelper;
    }

    ClearSelectionRunnable(ListPopupHelper listpopuphelper, byte byte0) {
        this(listpopuphelper);
    }

    @Override
    public final void run() {
        owner.clearListSelection();
    }
}
