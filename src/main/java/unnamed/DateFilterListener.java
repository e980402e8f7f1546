/*
 * Reacts to the day table. Choosing a position sets the fragment's selected date, then either
 * redraws from the showtimes the movie already holds or asks the loader for them. Choosing a text
 * entry filters the rows by it.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.List;

final class DateFilterListener implements DayTableItemListener {
	final CinemaDetailFragment owner;

	DateFilterListener(final CinemaDetailFragment f) {
		this.owner = f;
	}

	@Override
	public final void onPositionSelected(final int position) {
		Cinema2 selectedMovie = owner.cinemaInfo.getSelectedMovie();
		// The position indexes dateHelper's date list, so it must be in range of that list.
		owner.selectedDate = (String) owner.dateHelper.getDates().get(position);
		if (selectedMovie != null) {
			selectedMovie.setCinemaId(owner.selectedDate);
			List timesOnDate = selectedMovie.getTimesByKey(owner.selectedDate);
			owner.timesList.clear();
			// Held showtimes redraw at once. Otherwise the cleared list is shown empty while
			// requestTimes fetches them, and the result returns as code 3 or 4.
			if (timesOnDate != null && timesOnDate.size() != 0) {
				CinemaDetailFragment f = owner;
				HttpCallBack.EXCEPTION_TYPE type = HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION;
				f.refreshTypes();
			} else {
				owner.timesAdapter.notifyDataSetChanged();
				owner.cinemaLoader.requestTimes(selectedMovie);
			}
		}
	}

	@Override
	public final void onTextSelected(String text) {
		owner.filterTimesByType(text);
	}
}
