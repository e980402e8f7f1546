/*
 * Shows a cinema's movies as a poster gallery, with an info panel for the selected one.
 * refreshMovies copies the movies from CinemaInfo into the list the gallery adapter reads, then
 * selects the middle one. The listener objects read this view's package fields to update the panel
 * and pass selection and clicks to outside listeners. setOnClickListener stores the listener for
 * them instead of attaching it to this layout, so only gallery and info-panel clicks reach it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.baidu.movie.R;
import com.baidu.video.ui.cinema.detail.CinemalMovieInfoView;
import com.baidu.video.ui.cinema.detail.CinemalMoviesGallery;

import java.util.ArrayList;

public class CinemaMoviesView extends RelativeLayout {
    CinemalMoviesGallery moviesGallery;
    CinemalMovieInfoView movieInfoView;
    private MovieGalleryAdapter galleryAdapter;
    AdapterView.OnItemSelectedListener itemSelectedListener;
    /**
     * Shared by reference with MovieGalleryAdapter; refreshMovies changes it in place.
     */
    ArrayList movies = new ArrayList();
    View.OnClickListener clickListener;
    private CinemaInfo cinemaInfo;
    private ViewGroup rootView;

    public CinemaMoviesView(Context context, CinemaInfo cinemaInfo) {
        super(context);
        this.cinemaInfo = cinemaInfo;
        this.rootView = ((ViewGroup) ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cinema_detial_movie_list, this, true));
        this.moviesGallery = ((CinemalMoviesGallery) this.rootView
                .findViewById(R.id.movies_gallery));
        this.movieInfoView = ((CinemalMovieInfoView) this.rootView
                .findViewById(R.id.movie_info));
        this.galleryAdapter = new MovieGalleryAdapter(getContext(), movies);
        this.movieInfoView.setTag(Integer.valueOf(R.id.movie_info));
        this.moviesGallery.setAdapter(this.galleryAdapter);
        this.moviesGallery.setOnItemSelectedListener(gallerySelectListener);
        this.moviesGallery.setOnItemClickListener(galleryClickListener);
        this.movieInfoView.setOnClickListener(movieInfoClickListener);
        // Fills the gallery at once if the CinemaInfo given is not null.
        refreshMovies();
    }

    public void setCinmalData(CinemaInfo cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
        refreshMovies();
    }

    public void setOnItemSelectedListener(
            AdapterView.OnItemSelectedListener paramOnItemSelectedListener) {
        this.itemSelectedListener = paramOnItemSelectedListener;
    }

    @Override
    public void setOnClickListener(
            View.OnClickListener paramOnClickListener) {
        this.clickListener = paramOnClickListener;
    }

    /**
     * A null CinemaInfo leaves the current list as it is. Otherwise the middle movie is selected
     * in both the gallery and the CinemaInfo: 5 movies give index 5/2 = 2, 4 movies give 2, and 1
     * movie gives 0. An empty list selects nothing.
     */
    public final void refreshMovies() {
        if (this.cinemaInfo != null) {
            this.movies.clear();
            this.movies.addAll(this.cinemaInfo.getMovies());
            this.galleryAdapter.notifyDataSetChanged();
            if (this.movies.size() > 0) {
                int i = this.movies.size() / 2;
                this.moviesGallery.setSelection(i);
                this.cinemaInfo.setSelectedMovieIndex(i);
            }
        }
    }

    /**
     * Instance initializers run before the constructor body, so these exist when the constructor
     * registers them.
     */
    private AdapterView.OnItemSelectedListener gallerySelectListener = new GallerySelectListener(
            this);
    private AdapterView.OnItemClickListener galleryClickListener = new GalleryClickListener(
            this);
    private View.OnClickListener movieInfoClickListener = new MovieInfoClickListener2(
            this);

    static final String TAG = CinemaMoviesView.class.getSimpleName();

}
