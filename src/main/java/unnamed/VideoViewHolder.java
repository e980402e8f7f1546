/*
 * Holds one grid cell's views so VideoGridAdapter can rebind a reused row without looking them up
 * again; rootView is the whole inflated cell.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class VideoViewHolder {
	View rootView;
	ViewGroup titleArea;
	ViewGroup imageArea;
	ImageView posterImage;
	TextView titleText;
	TextView hotText;
	TextView durationText;
	final VideoGridAdapter adapter;

	VideoViewHolder(VideoGridAdapter adapter) {
		this.adapter = adapter;
	}
}
