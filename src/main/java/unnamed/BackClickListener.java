/*
 * Forwards a click to onBackPressed of the activity that PersonalDownloadFragment stored in
 * activity6; clicks before onCreateView sets that field are ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

final class BackClickListener implements OnClickListener {
    final PersonalDownloadFragment fragment;

    BackClickListener(PersonalDownloadFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.activity6 != null) {
            fragment.activity6.onBackPressed();
        }
    }

}
