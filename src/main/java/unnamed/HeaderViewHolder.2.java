package unnamed;

import android.widget.TextView;

/**
 * Caches the header title view in the view's tag so rebinding skips findViewById.
 */
final class HeaderViewHolder {
    TextView titleText;
    final CityListAdapter adapter;

    HeaderViewHolder(CityListAdapter paramCityListAdapter) {
        this.adapter = paramCityListAdapter;
    }
}
