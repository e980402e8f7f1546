/*
 * Holds the child views of one normal search row, so getView can refill a recycled row without
 * looking them up.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder4 {
	ImageView thumbnailView;
	ImageView badgeView;
	TextView titleView;
	TextView durationView;
	ImageView siteIconView;
	TextView siteUrlView;

	private ViewHolder4() {
	}

	ViewHolder4(SearchResultAdapter2 adapter, byte b) {
		this();
	}
}
