/*
 * Turns a tap on the gallery's selected item into a click on the movie info panel.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class GalleryClickListener implements
        AdapterView.OnItemClickListener {
    final CinemaMoviesView view;

    GalleryClickListener(CinemaMoviesView view2) {
        this.view = view2;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        Log.d(CinemaMoviesView.TAG, "onItemClick:" + paramInt + "  "
                + this.view.moviesGallery.getSelectedItemPosition());
        // Only a tap on the currently selected poster counts. The outside listener receives
        // movieInfoView rather than the tapped poster, so it sees the same view as a direct click
        // on the panel.
        if ((paramInt == this.view.moviesGallery
                .getSelectedItemPosition())
                && (this.view.clickListener != null)
                && (this.view.movieInfoView != null))
            this.view.clickListener
                    .onClick(this.view.movieInfoView);
    }
}
