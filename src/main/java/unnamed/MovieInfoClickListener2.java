/*
 * Handles taps on the movie info panel by forwarding them to the listener stored in
 * CinemaMoviesView and reporting two statistics events.
 */
package unnamed;

import android.view.View;

final class MovieInfoClickListener2 implements
        View.OnClickListener {
    final CinemaMoviesView view;

    MovieInfoClickListener2(CinemaMoviesView view2) {
        this.view = view2;
    }

    @Override
    public final void onClick(View paramView) {
        // Events are reported only when a listener exists, so a tap with no listener neither
        // forwards nor logs anything.
        if (this.view.clickListener != null) {
            this.view.clickListener.onClick(paramView);
            StatLogManager.getInstance(this.view.getContext())
                    .reportEvent(this.view.getContext(), "影院",
                            "影片详情");
            StatLogManager.getInstance(this.view.getContext());
            StatLogManager.reportEventInt(this.view.getContext(),
                    10080, "cinema_movie_detail");
        }
    }
}
