/*
 * Keeps the info panel in step with the gallery selection and passes each in-range selection on to
 * an outside listener.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class GallerySelectListener implements
        AdapterView.OnItemSelectedListener {
    final CinemaMoviesView view;

    GallerySelectListener(CinemaMoviesView view2) {
        this.view = view2;
    }

    @Override
    public final void onItemSelected(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        Log.d(CinemaMoviesView.TAG, "onItemSelected pos = "
                + paramInt);
        // Out-of-range positions are dropped before get, which would throw on them. For example,
        // with 3 movies only positions 0, 1 and 2 pass.
        if ((paramInt >= 0) && (paramInt < this.view.movies.size())) {
            this.view.movieInfoView
                    .setVideo((Cinema2) this.view.movies
                            .get(paramInt));
            // Forwarded only after the panel shows the new movie.
            if (this.view.itemSelectedListener != null)
                this.view.itemSelectedListener.onItemSelected(
                        paramAdapterView, paramView, paramInt, paramLong);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> paramAdapterView) {
        Log.d(CinemaMoviesView.TAG, "onNothingSelected");
    }
}
