/*
 * Forwards a click on CinemaInfoView to whatever listener that view holds at the moment, and does
 * nothing while none is set.
 */
package unnamed;

import android.view.View;

final class CinemaInfoClickForwarder implements
        View.OnClickListener {
    final CinemaInfoView view;

    CinemaInfoClickForwarder(CinemaInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View paramView) {
        if (this.view.clickListener != null)
            this.view.clickListener.onClick(paramView);
    }
}
