/*
 * Switches the ranking fragment to the newly selected tab. It reports the change, shows only the
 * selected category's list and refreshes its adapter, then starts the first-page load if one is
 * needed.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

final class TabMenuListener implements TabSelectListener {
	final RankingFragment fragment;

	TabMenuListener(RankingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onTabSelected(int position) {
		// The category comes from the tab menu's current selection rather than from position, and
		// it picks the statistics code.
		String type = fragment.hideLoading();
		if (type.equals("all")) {
			StatsReporter.getInstance();
			StatsReporter.trackRankClick(fragment.context, 10035);
		} else if (type.equals("movie")) {
			StatsReporter.getInstance();
			StatsReporter.trackRankClick(fragment.context, 10036);
		}

		String strings[] = RankingList.CATEGORIES;
		int len = strings.length;
		for (int i = 0; i < len; i++) {
			// The list of the matching category is shown, and every other category's list is
			// hidden.
			if (strings[i].equals(type)) {
				((ListView) fragment.listViews.get(type)).setVisibility(View.VISIBLE);
				RankingList list = (RankingList) fragment.listDataMap.get(type);
				RankingListAdapter listadapter = (RankingListAdapter) fragment.adapters.get(type);
				listadapter.updateItems((list.getRankings()));
				listadapter.notifyDataSetChanged();
			} else {
				((ListView) fragment.listViews.get(strings[i])).setVisibility(View.GONE);
			}
		}

		fragment.hideErrorView();
		// showErrorView loads only when the category is empty or not in load mode 2, so switching
		// back to a tab that is already loaded sends no request.
		fragment.showErrorView();

		// Position 0 gets its own title and statistics id, and any other position gets the second
		// pair.
		String title = (position == 0) ? "正在上映" : "全部排行";
		int id = (position == 0) ? 10081 : 10082;
		StatLogManager.getInstance(fragment.context).reportEvent(fragment.context, "榜单", title);
		StatsReporter.getInstance();
		StatsReporter.trackRankingMovie(fragment.context, id);
	}
}
