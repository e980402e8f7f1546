/*
 * Handles taps on a gallery poster. It opens that movie's detail screen, then reports the click
 * and an event that depends on the selected tab to StatLogManager.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class MovieItemClickListener implements AdapterView.OnItemClickListener {
	final PopularMovieFragment fragment;

	MovieItemClickListener(PopularMovieFragment fragment) {
		this.fragment = fragment;

	}

	public final void onItemClick(AdapterView adapterview, View view,
			int index, long long1) {
		WorkItem workitem = (WorkItem) fragment.movies.get(index);

		// The second argument to openMovieDetail is 2 when the hottest tab is selected and 3 for
		// any other key.
		if (fragment.movieList.getSelectedKey().equals(
				MovieList.hottestKey)) {
			fragment.activity.openMovieDetail(workitem.worksId, 2);
		} else {
			fragment.activity.openMovieDetail(workitem.worksId, 3);
		}
		StatLogManager instance = StatLogManager
				.getInstance(fragment.context);

		instance.reportClick(
				fragment.context,
				fragment.title,
				fragment.movieList.getSelectedKey(), workitem.title);
		// The event label and id both follow the selected tab. The hottest key gives 10086 with
		// movie_showing_detail; any other key gives 10087 with movie_coming_soon_detail.
		String arg = null;
		if (MovieList.hottestKey.equals(fragment.movieList
				.getSelectedKey())) {
			arg = "movie_showing_detail";
		} else {
			arg = "movie_coming_soon_detail";
		}
		int event_id = 10087;
		if (MovieList.hottestKey.equals(fragment.movieList
				.getSelectedKey())) {
			event_id = 10086;
		}
		StatLogManager statlogmanager = StatLogManager
				.getInstance(fragment.context);
		statlogmanager.reportEventInt(fragment.context,
				event_id, arg);
	}
}
