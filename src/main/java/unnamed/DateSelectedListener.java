/*
 * Handles picking a movie in the movie header. It empties the showtime rows, selects the movie at
 * that position and tags it with the selected date. It then either fetches the movie's showtimes
 * or redraws from those it already holds.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.net.HttpCallBack;

final class DateSelectedListener implements AdapterView.OnItemSelectedListener {
	final CinemaDetailFragment owner;

	DateSelectedListener(final CinemaDetailFragment f) {
		this.owner = f;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		Log.d(CinemaDetailFragment.TAG, "onItemSelected.pos = " + position);
		// Clearing and notifying first keeps the previous movie's rows from showing while the new
		// ones load.
		this.owner.timesList.clear();
		this.owner.timesAdapter.notifyDataSetChanged();
		this.owner.cinemaInfo.setSelectedMovieIndex(position);
		Cinema2 movie = this.owner.cinemaInfo.getSelectedMovie();
		if (movie != null) {
			movie.setCinemaId(this.owner.selectedDate);
			// A fetch returns through the handler as code 3 or 4, and both of those also end in
			// refreshTypes.
			if (movie.isTimesEmpty()) {
				this.owner.cinemaLoader.requestTimes(movie);
			} else {
				CinemaDetailFragment fragment = this.owner;
				HttpCallBack.EXCEPTION_TYPE type = HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION;
				fragment.refreshTypes();
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
