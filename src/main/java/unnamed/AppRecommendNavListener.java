/*
 * Click handler for the personal title bar, dispatched by the clicked view's Integer tag. The
 * navigation id shows the navigation of the fragment's VideoActivity. The search id opens search
 * only when the activity is a VideoActivity, and then reports a rank click with code 10040.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;

final class AppRecommendNavListener
  implements View.OnClickListener
{
  final AppRecommendFragment owner;

  AppRecommendNavListener(AppRecommendFragment paramAppRecommendFragment)
  {
    this.owner = paramAppRecommendFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (((Integer)paramView.getTag()).intValue())
    {
    case R.id.titlebar_navigation:
      ((VideoActivity)this.owner.activity10).showNavigation();
      break;
    case R.id.titlebar_search:
      if ((this.owner.activity10 instanceof VideoActivity))
      {
        ((VideoActivity)this.owner.activity10).openSearch();
        StatsReporter.getInstance();
        StatsReporter.trackRankClick(this.owner.context, 10040);
      }
      break;
    default:
      break;
    }
  }
}
