/*
 * Keeps a ListPopupHelper in step with its adapter: a data change re-runs show() only while the
 * popup is showing, so it resizes in place, and invalidation dismisses it.
 */
package unnamed;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {
    final ListPopupHelper owner;

    private AdapterDataObserver(ListPopupHelper listpopuphelper) {
        owner = listpopuphelper;
    }

    AdapterDataObserver(ListPopupHelper listpopuphelper, byte byte0) {
        this(listpopuphelper);
    }

    @Override
    public final void onChanged() {
        if (owner.popup.isShowing()) {
            owner.show();
        }
    }

    @Override
    public final void onInvalidated() {
        owner.dismiss();
    }
}
