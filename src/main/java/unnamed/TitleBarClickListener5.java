/*
 * Handles title bar clicks by the clicked view's Integer tag, calling the owning fragment's
 * activity to show navigation, open search, open the yingyin page with an empty argument, or open
 * the game page.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class TitleBarClickListener5
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        // The tag must be an Integer. Search also records a rank-click statistic, and any other
        // tag matches no case and does nothing.
        switch (((Integer)view.getTag()).intValue())
        {
        case R.id.titlebar_navigation: 
            fragment.videoActivity.showNavigation();
            return;

        case R.id.titlebar_search: 
            fragment.videoActivity.openSearch();
            StatsReporter.getInstance();
            StatsReporter.trackRankClick(fragment.context, 10040);
            return;

        case R.id.titlebar_yingyin: 
            fragment.videoActivity.openYingyin("");
            return;

        case R.id.titlebar_gmae: 
            fragment.videoActivity.openGame();
            break;
        }
    }

    final NearbyFragment fragment;

    TitleBarClickListener5(NearbyFragment nearbyfragment)
    {
        fragment = nearbyfragment;
    }
}
