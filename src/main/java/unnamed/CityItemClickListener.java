/*
 * Click handler made for each city row. It sends that row's section and item indices to the
 * adapter's city listener when the row is clicked.
 */
package unnamed;

import android.view.View;

final class CityItemClickListener implements View.OnClickListener {
    final CityListAdapter adapter;
    private final int itemIndex;
    private final int sectionIndex;

    CityItemClickListener(CityListAdapter paramCityListAdapter, int paramInt1, int paramInt2) {
        this.adapter = paramCityListAdapter;
        this.sectionIndex = paramInt1;
        this.itemIndex = paramInt2;
    }

    @Override
    public final void onClick(View paramView) {
        // The listener is read from the adapter at click time, not when this handler is built, so
        // a click with no listener set is simply dropped.
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onCityClick(this.sectionIndex, this.itemIndex);
        }
    }
}
