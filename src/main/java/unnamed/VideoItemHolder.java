/*
 * Caches the views of one grid card so VideoGridAdapter2 can rebind a reused row without looking
 * them up again. The constructor that takes a byte only delegates to the private one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class VideoItemHolder {
	final VideoGridAdapter2 adapter;
	RelativeLayout imageArea;
	ImageView posterImage;
	ImageView badgeImage;
	TextView titleView;
	TextView rateView;
	View itemView;

	private VideoItemHolder(VideoGridAdapter2 adapter) {
		this.adapter = adapter;
	}

	VideoItemHolder(VideoGridAdapter2 adapter, byte unused) {
		this(adapter);
	}
}
