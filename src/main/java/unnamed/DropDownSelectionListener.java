/*
 * Default item-selected listener of the popup list: a real selection (anything but -1, the invalid
 * position) makes the list show its selection again after clearListSelection() hid it. show()
 * replaces it when a custom listener is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class DropDownSelectionListener implements AdapterView.OnItemSelectedListener {
    final ListPopupHelper owner;

    DropDownSelectionListener(ListPopupHelper dropdownpopupwindow) {
        owner = dropdownpopupwindow;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i,
            long l) {
        if (i != -1) {
            DropDownListView dropdownlistview = owner.dropDownList;
            if (dropdownlistview != null) {
                dropdownlistview.selectionHidden = false;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
