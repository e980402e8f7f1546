/*
 * Sends title-bar clicks to search, navigation or other activity screens according to the clicked
 * view's tag, which holds a resource id. Only search also reports a statistics event, and unknown
 * tags are ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class RankingTitleBarClickListener implements View.OnClickListener {
	final RankingFragment fragment;

	RankingTitleBarClickListener(RankingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch ((Integer) view.getTag()) {
		case R.id.titlebar_search:
			fragment.videoActivity.openSearch();
			StatsReporter.getInstance();
			StatsReporter.trackRankClick(fragment.context, 10040);
			break;
		case R.id.titlebar_navigation:
			fragment.videoActivity.showNavigation();
			break;
		case R.id.titlebar_yingyin:
			fragment.videoActivity.openYingyin("");
			break;
		case R.id.titlebar_gmae:
			fragment.videoActivity.openGame();
			break;
		default:
			break;
		}
	}
}
