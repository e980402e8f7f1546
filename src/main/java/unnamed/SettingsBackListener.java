/*
 * Click handler for the settings title bar: for a view tagged with the back button id, it calls
 * onBackPressed on the fragment's activity, and it ignores other tags.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class SettingsBackListener
  implements View.OnClickListener
{
  final SettingsFragment owner;

  SettingsBackListener(SettingsFragment paramSettingsFragment)
  {
    this.owner = paramSettingsFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (((Integer)paramView.getTag()).intValue())
    {
    case R.id.titlebar_back:
      this.owner.getActivity().onBackPressed();
      break;
    default:
      break;
    }
  }
}
