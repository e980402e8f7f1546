/*
 * Click listener for a settings screen's title bar. A view whose Integer tag is the back button's
 * id triggers the activity's back handling; any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.ui.SettingsAboutActivity;

public final class SettingsBackClickListener implements View.OnClickListener
{
    final SettingsAboutActivity activity;

    public SettingsBackClickListener(final SettingsAboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView)
    {
        switch ((Integer) paramView.getTag()) {
            case R.id.titlebar_back:
               activity.onBackPressed();
               break;
            default:
               break;
        }
    }
}
