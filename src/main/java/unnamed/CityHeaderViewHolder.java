package unnamed;

import android.widget.TextView;

/**
 * Caches the header title view in the view's tag so rebinding skips findViewById.
 */
final class CityHeaderViewHolder {
    TextView titleText;
    final CityListAdapter adapter;

    CityHeaderViewHolder(CityListAdapter paramCityListAdapter) {
        this.adapter = paramCityListAdapter;
    }
}
