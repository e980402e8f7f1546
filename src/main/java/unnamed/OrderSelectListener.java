/*
 * Switches the fragment's movie list tab when an order item is chosen, starts a reload and logs
 * which tab was picked.
 */
package unnamed;

final class OrderSelectListener implements IndexSelectListener {

	OrderSelectListener(PopularMovieFragment fragment) {
		this.fragment = fragment;
	}

	public final void onIndexSelected(int index) {

		// An out-of-range index leaves the selected key unchanged, but the reload and the stat
		// event still happen.
		if (index >= 0 && index < fragment.orderItems.size()) {
			MovieListTab movieListTab = (MovieListTab) fragment.orderItems
					.get(index);
			fragment.movieList.setSelectedKey(movieListTab.key);
		}
		fragment.hideLoading();
		String arg = null;
		// Index 0 is logged as movie_showing with 10084. Every other index is logged as
		// movie_coming_soon with 10085.
		if (index == 0) {
			arg = "movie_showing";
		} else {
			arg = "movie_coming_soon";
		}
		int event_id = 10085;
		if (index == 0) {
			event_id = 10084;
		}
		StatLogManager instance = StatLogManager.getInstance(fragment.context);
		instance.reportEventInt(fragment.context, event_id, arg);
	}
	
	final PopularMovieFragment fragment;
}
