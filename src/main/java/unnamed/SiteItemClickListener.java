/*
 * Switches the detail view to the site picked from the list. It collapses the list and shows the
 * new site's logo, seasons, years and publish time. It then clears the presenter's cache, reloads
 * data where the category needs it, and refetches the album.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.movie.R;

final class SiteItemClickListener implements AdapterView.OnItemClickListener {
	final VideoDetailFragment view;
	
	SiteItemClickListener(VideoDetailFragment view) {
		this.view = view;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View child, int pos, long id) {
    	this.view.showSites(false);
    	this.view.arrowIcon.setImageResource(R.drawable.detail_sites_expand);
		this.view.videoDetail.setCurrentSite(pos);
	    this.view.imageLoader.displayImage(this.view.videoDetail.getCurrentSiteLogo(), this.view.siteIcon, this.view.imageOptions);
		this.view.displaySeasons();
		this.view.displayYears();
		this.view.displayPubTime();
		Log.d(VideoDetailFragment.TAG, "getCurrentSiteUrl=" + this.view.videoDetail.getCurrentSiteUrl());
		// The cache holds episode lists from the previous site, so it is cleared before any
		// reload.
		this.view.presenter.clearCache();
		// For category 1 nothing is reloaded; only the site display, play area and album below are
		// refreshed.
		if (this.view.category != 1) {
			// Clears the flag bit worth 2, so for example 3 becomes 1.
			this.view.dataLoadFlag &= -3;
			// This check reads the detail's own category, not the view's. Category 3 resets series
			// and year, then reloads the detail; any other category reloads the collection.
			if (this.view.videoDetail.getCategory() == 3) {
				this.view.resetSeries();
				this.view.videoDetail.setYear("");
				this.view.presenter.loadDetail(this.view.videoDetail);
			} else {
				this.view.presenter.loadCollection(this.view.videoDetail);
			}
			this.view.showLoading();
		}
		this.view.displaySites();
		this.view.resetPlayArea();
		this.view.presenter.fetchAlbum(this.view.videoDetail);
	}
}
