/*
 * Applies a season or year picked in the site selector. For categories 4 and 2, the season's id
 * becomes the view's site and the detail id, the view is reset, and detail, album and episodes are
 * reloaded. For category 3, the year is set and only episodes reload. An index past the array's
 * end, or any other category, only hides the selector.
 */
package unnamed;

final class SiteSelectListener implements SiteSelectListener2 {
	final VideoDetailFragment view;

	SiteSelectListener(VideoDetailFragment view) {
		this.view = view;
	}
	
	@Override
	public final void onItemSelected(int index) {
		this.view.showSites(false);
    	switch (this.view.category) {
		case 4:
			Season[] seasons = this.view.videoDetail.getSeasons();
			if (index < seasons.length) {
				this.view.site = seasons[index].seasonId;
    			this.view.videoDetail.setId(this.view.site);
    			this.view.videoDetail.setCurrentSite(-1);
    			this.view.resetSeries();
    			this.view.displaySites();
    			this.view.resetCollectState();
    			// -2 clears the flag bit worth 1 and the later -3 clears the bit worth 2, so a
    			// flag of 3 ends at 0.
    			this.view.dataLoadFlag &= -2;
    			
    			// loadDetail empties the controller's episode cache first, so the loadEpisodes
    			// below cannot be served a cached region from the old season.
    			this.view.presenter.loadDetail(this.view.videoDetail);
        		this.view.presenter.fetchAlbum(this.view.videoDetail);

				this.view.showLoading();
				this.view.dataLoadFlag &= -3;
				this.view.presenter.loadEpisodes(this.view.videoDetail);
			}
			break;
		case 2:
			seasons = this.view.videoDetail.getSeasons();
			if (index < seasons.length) {
    			this.view.site = seasons[index].seasonId;
    			this.view.videoDetail.setId(this.view.site);
    			this.view.videoDetail.setCurrentSite(-1);
    			this.view.resetSeries();
    			this.view.displaySites();
    			this.view.resetCollectState();
    			// Same steps as for category 4.
    			this.view.dataLoadFlag &= -2;
    			
    			this.view.presenter.loadDetail(this.view.videoDetail);
        		this.view.presenter.fetchAlbum(this.view.videoDetail);

				this.view.showLoading();
				this.view.dataLoadFlag &= -3;
				this.view.presenter.loadEpisodes(this.view.videoDetail);
			}
			break;
		case 3:
			String[] years = this.view.videoDetail.getYears();
			if (index < years.length) {
				this.view.videoDetail.setYear(years[index]);
				this.view.showLoading();
				// Only the bit worth 2 is cleared in this branch, and the detail is not reloaded
				// for a year change.
				this.view.dataLoadFlag &= -3;
				
				this.view.presenter.loadEpisodes(this.view.videoDetail);
			}
			break;
		}
	}
}
