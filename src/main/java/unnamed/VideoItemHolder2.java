/*
 * Keeps the views of one poster cell so a reused row can be rebound without new lookups;
 * VideoGridAdapter3 fills these fields when it builds a row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class VideoItemHolder2 {
	final VideoGridAdapter3 adapter;
	ImageView badgeImage;
	RelativeLayout imageArea;
	ImageView posterImage;
	TextView rateView;
	TextView titleView;
	View itemView;

	VideoItemHolder2(final VideoGridAdapter3 adapter) {
		this.adapter = adapter;
	}
}
