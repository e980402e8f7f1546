package unnamed;

import android.view.View;

final class OrderLoginClickListener implements View.OnClickListener {
    final PersonalOrderFragment fragment;

    OrderLoginClickListener(PersonalOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        // The current session is ended first, so login always starts from a logged-out state.
        PhoneBindingHelper.logout();
        SapiManager sm = SapiManager.getInstance();
        sm.login(new LoginCallback(this), fragment.getActivity());
    }
}
