/*
 * Caches one row's title, format and size views so a recycled row skips findViewById.
 */
package unnamed;

import android.widget.TextView;

final class LocalVideoViewHolder {
    TextView titleText;
    TextView formatText;
    TextView sizeText;
    final LocalVideoAdapter adapter;

    LocalVideoViewHolder(LocalVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
