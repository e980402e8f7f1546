/*
 * Opens the bind-phone screen for the signed-in account when the view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.sapi2.ui.BindPhoneActivity;

final class BindPhoneClickListener implements View.OnClickListener {
    final PersonalOrderFragment fragment;

    BindPhoneClickListener(PersonalOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        SapiManager sm = SapiManager.getInstance();
        Intent intentBindPhoneActivity = new Intent(fragment.getActivity(),BindPhoneActivity.class);
        // The "uid" cookie from SapiManager is passed so the screen knows which account to bind.
        intentBindPhoneActivity.putExtra("baidu_uid", sm.getCookie("uid"));
        fragment.startActivity(intentBindPhoneActivity);
    }
}
