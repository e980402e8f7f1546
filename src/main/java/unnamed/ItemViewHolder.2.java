package unnamed;

import android.widget.TextView;

/**
 * Caches the city name view in the row's tag so rebinding skips findViewById.
 */
final class ItemViewHolder {
    TextView nameText;
    final CityListAdapter adapter;

    ItemViewHolder(CityListAdapter paramCityListAdapter) {
        this.adapter = paramCityListAdapter;
    }
}
