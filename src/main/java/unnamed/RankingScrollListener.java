/*
 * Starts loading the next page of the selected category when its list is scrolled near the end,
 * and marks the footer as finished once no more pages exist.
 */
package unnamed;

import android.widget.AbsListView;

final class RankingScrollListener implements AbsListView.OnScrollListener {
	final RankingFragment fragment;

	RankingScrollListener(RankingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int lastViewIndex = firstVisibleItem + visibleItemCount;
		// Load the next page once the list is scrolled near its end
		if (lastViewIndex == totalItemCount - 2 || lastViewIndex == totalItemCount) {
			String type = fragment.hideLoading();
			RankingList rankingList = (RankingList) fragment.listDataMap.get(type);
			// onScroll fires repeatedly, so the isLoading check stops a running request from being
			// submitted again. An empty list is left to the first-page load.
			if (!fragment.loader.isLoading() && rankingList.hasMore() && rankingList.getRankings().size() > 0) {
				fragment.loader.loadNextPage(rankingList);
				StatsReporter.getInstance();
				StatsReporter.trackRankClick(fragment.context, 10034);
			} else if (!rankingList.hasMore()) {
				LoadMoreView loadmoreview = (LoadMoreView) fragment.footers.get(type);
				loadmoreview.setStatus(rankingList.getRankings().size(), false);
			}
		}
	}
}
