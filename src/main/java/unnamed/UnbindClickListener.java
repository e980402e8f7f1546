/*
 * Unbinds the phone from the account in the background, clears the saved number, and refreshes the
 * order screen.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

final class UnbindClickListener implements View.OnClickListener {
    final PersonalOrderFragment fragment;

    UnbindClickListener(PersonalOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The unbind request runs on its own thread, while the stored number is cleared and the
        // screen refreshed at once without waiting for it.
        new UnbindThread(this).start();
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("bdvideo",
                0).edit();
        editor.putString("bound_phone_number", "");
        editor.commit();
        // With the saved number empty, hideLoading shows the bind prompt whenever the user is
        // still logged in.
        fragment.hideLoading();
    }
}
