/*
 * Caches the five text views of a showtime row and the adapter whose listener the buy button uses.
 */
package unnamed;

import android.widget.TextView;

final class MovieTimeHolder {
	final MovieTimeAdapter adapter;

	MovieTimeHolder(MovieTimeAdapter movieTimeAdapter) {
		this.adapter = movieTimeAdapter;
	}

	TextView timeView;
	TextView langView;
	TextView roomView;
	TextView priceView;
	TextView buyView;

}
