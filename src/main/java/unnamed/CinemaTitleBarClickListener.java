/*
 * Routes title bar taps on the cinema list to VideoActivity actions, chosen by the Integer id
 * stored in the tapped view's tag.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class CinemaTitleBarClickListener implements View.OnClickListener {
	final CinemaListFragment fragment;
	
	CinemaTitleBarClickListener(CinemaListFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void onClick(View v) {
        // The tag must hold an Integer; ids outside the four cases are ignored.
        switch (((Integer) v.getTag()).intValue()) {
            case R.id.titlebar_navigation:
                this.fragment.videoActivity.showNavigation();
                break;
            case R.id.titlebar_yingyin:
                this.fragment.videoActivity.openYingyin("");
                break;
            case R.id.titlebar_gmae:
                this.fragment.videoActivity.openGame();
                break;
            case R.id.titlebar_search:
                this.fragment.videoActivity.openSearch();
                break;
            default:
                break;
        }
    }
}
