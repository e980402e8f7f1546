package unnamed;

import android.widget.TextView;

/**
 * Caches the city name view in the row's tag so rebinding skips findViewById.
 */
final class CityItemViewHolder {
    TextView nameText;
    final CityListAdapter adapter;

    CityItemViewHolder(CityListAdapter paramCityListAdapter) {
        this.adapter = paramCityListAdapter;
    }
}
