/*
 * Handles header and cinema taps from CinemaListAdapter. A header tap hands touch interception to
 * the fragment and toggles the district drawer. A cinema tap opens that cinema's detail page and
 * reports two stats events.
 */
package unnamed;

final class CinemaListActionListener implements CinemaItemListener {
	final CinemaListFragment fragment;
	
	CinemaListActionListener(CinemaListFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void onItemAction(int groupPosition, int childPosition, boolean isHeader) {
        if (isHeader) {
        	// While the drawer is in play the fragment itself intercepts touches above the sliding
        	// menu, using the area from its getRect.
        	fragment.videoActivity.getSlidingMenu().setAboveTouchInterceptor(this.fragment);
        	fragment.menuDrawer.toggleMenu();
        } else {
            // For a cinema row the title bar takes interception back before the detail page opens;
            // the two reports use event ids 10077 and 10075, with the cinema name and the current
            // city.
            this.fragment.videoActivity.getSlidingMenu().setAboveTouchInterceptor(this.fragment.titleBar);
            Cinema cinema = this.fragment.cinemaAdapter.getCinema(groupPosition, childPosition);
            this.fragment.videoActivity.openCinemaDetail(cinema.getCinemaId(), cinema.getCinemaName());
            StatLogManager.getInstance(this.fragment.context);
            StatLogManager.reportEventLong(this.fragment.context, 10077L, cinema.getCinemaName());
            StatLogManager.getInstance(this.fragment.context);
            StatLogManager.reportEventLong(this.fragment.context, 10075L, this.fragment.currentCity);
        }
    }
}
