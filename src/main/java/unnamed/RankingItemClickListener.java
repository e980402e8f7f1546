/*
 * Opens the detail page for a tapped ranking row and reports the tap as a statistics event.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class RankingItemClickListener implements AdapterView.OnItemClickListener {
	final RankingFragment fragment;

	RankingItemClickListener(RankingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		String type = fragment.hideLoading();
		LoadMoreView loadmoreview = (LoadMoreView) fragment.footers.get(type);
		RankingList rankingList = (RankingList) fragment.listDataMap.get(type);
		// The footer sits at the position just past the data, so a click on it, or at any index at
		// or beyond the list size, is ignored. With 20 rankings, index 20 is the footer.
		if (view == loadmoreview || index >= rankingList.getRankings().size()) {
			return;
		}
		RankingItem item = (RankingItem) rankingList.getRankings().get(index);
		fragment.videoActivity.openVideoDetailWithTopic(item.worksId, item.getMediaType(), fragment.title);
		// The event carries the fragment title, the current category and the item's title.
		StatLogManager.getInstance(fragment.context).reportEventWithId(fragment.context, 10049, fragment.title, type, item.title);
	}
}
