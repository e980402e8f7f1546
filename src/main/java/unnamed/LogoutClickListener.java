/*
 * Signs the user out, clears the saved bound phone number, and refreshes the order screen.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
    final PersonalOrderFragment fragment;

    LogoutClickListener(PersonalOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PhoneBindingHelper.logout();
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("bdvideo",
                0).edit();
        // The empty string in the "bdvideo" preferences marks that no phone is bound.
        editor.putString("bound_phone_number", "");
        editor.commit();
        // hideLoading then reads the logged-out state and shows the login prompt in place of the
        // order list.
        fragment.hideLoading();
    }
}
