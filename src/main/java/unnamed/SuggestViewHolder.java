/*
 * Caches the title and URL text views of one suggestion row for reuse.
 */
package unnamed;

import android.widget.TextView;

final class SuggestViewHolder {
    public TextView titleView;
    public TextView urlView;

    private SuggestViewHolder() {
    }

    SuggestViewHolder(byte ignored) {
        this();
    }
}
