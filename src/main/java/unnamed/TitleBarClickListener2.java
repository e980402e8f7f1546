/*
 * Dispatches title bar clicks by the clicked view's Integer tag, matched against the titlebar ids.
 * Navigation and search go to the VideoActivity, and search and edit also report stats. Edit
 * enters edit mode through showErrorView, and cancel leaves it through hideLoading.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class TitleBarClickListener2 implements View.OnClickListener {

	final PersonalHistoryFragment fragment;

	TitleBarClickListener2(PersonalHistoryFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onClick(View v) {
		// The tag must be an Integer; a view without a tag would throw when it is unboxed.
		switch ((Integer) v.getTag()) {
		case R.id.titlebar_navigation: {
			this.fragment.videoActivity.showNavigation();
			break;
		}
		case R.id.titlebar_search: {
			this.fragment.videoActivity.openSearch();
			StatsReporter.getInstance().trackRankClick(fragment.context,
					10040);
			break;
		}
		case R.id.titlebar_edit: {
			this.fragment.titleBar.showCancelButton(true);
			this.fragment.bottomBar.setVisibility(View.VISIBLE);
			this.fragment.bottomShadow.setVisibility(View.VISIBLE);
			this.fragment.showErrorView();
			StatsReporter.getInstance().trackEditClick(fragment.context,
					10042);
			break;
		}
		case R.id.titlebar_cancel: {
			this.fragment.hideLoading();
			break;
		}
		}

	}

}
