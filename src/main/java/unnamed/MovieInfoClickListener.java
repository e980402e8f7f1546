/*
 * When the clicked view's tag is the movie_info id, opens the detail screen of the movie selected
 * in the movie header, passing its works id and 2.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class MovieInfoClickListener implements View.OnClickListener {
	final CinemaDetailFragment owner;

	MovieInfoClickListener(final CinemaDetailFragment f) {
		this.owner = f;
	}

	@Override
	public final void onClick(View view) {
		// The view tag must hold an Integer id; any id other than movie_info is ignored.
		switch (((Integer) view.getTag()).intValue()) {
			case R.id.movie_info:
				if (this.owner.cinemaInfo != null) {
					Cinema2 movie = this.owner.cinemaInfo.getSelectedMovie();
					if (movie != null) {
						this.owner.getNavigationActivity().openMovieDetail(movie.getWorksId(), 2);
					}
				}

				break;
		}
	}
}
