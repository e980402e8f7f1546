/*
 * Click handler for the app-recommendation title bar. It reads the clicked view's Integer tag and,
 * for the back button id, calls onBackPressed on the fragment's stored activity; other tags do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class AppRecommendBackListener
  implements View.OnClickListener
{
  final AppRecommendFragment owner;

  AppRecommendBackListener(AppRecommendFragment paramAppRecommendFragment)
  {
    this.owner = paramAppRecommendFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (((Integer)paramView.getTag()).intValue())
    {
    case R.id.titlebar_back:
      this.owner.activity10.onBackPressed();
      break;
    default:
      break;
    }
  }
}
