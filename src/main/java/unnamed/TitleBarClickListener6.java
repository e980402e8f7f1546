/*
 * Maps clicks on PopularMovieFragment's title bar, identified by the view's Integer tag, to
 * openGame, openSearch, showNavigation or openYingyin on the hosting activity. Other tags do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class TitleBarClickListener6 implements View.OnClickListener {
	final PopularMovieFragment fragment;

	TitleBarClickListener6(PopularMovieFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {

		switch ((Integer) view.getTag()) {
		case R.id.titlebar_gmae:
			fragment.activity.openGame();
			break;

		case R.id.titlebar_search:
			fragment.activity.openSearch();
			break;

		case R.id.titlebar_navigation:
			fragment.activity.showNavigation();
			break;

		case R.id.titlebar_yingyin:
			fragment.activity.openYingyin("");
			break;

		}
	}
}
