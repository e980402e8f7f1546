/*
 * Compound view showing one movie's title, numeric score and star rating. It inflates its layout
 * into itself once, and every later setVideo call re-fills the three child views from the given
 * Cinema2.
 */
package com.baidu.video.ui.cinema.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.RatingView;

import unnamed.Cinema2;

public class CinemalMovieInfoView extends RelativeLayout {

    private RatingView ratingView;
    private TextView titleView;
    private TextView scoreView;
    private Cinema2 movie;

    public CinemalMovieInfoView(Context context) {
        super(context);
        init();
    }

    public CinemalMovieInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Stores the movie and refreshes the child views straight away, so callers need no separate
     * update call.
     */
    public void setVideo(Cinema2 movie) {
        this.movie = movie;
        updateViews();
    }

    private void init() {
        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // group is this view itself.
        ViewGroup group = (ViewGroup) li.inflate(R.layout.cinema_detail_movie, this, true);

        titleView = (TextView) group.findViewById(R.id.movie_title);
        scoreView = (TextView) group.findViewById(R.id.movie_score);
        ratingView = (RatingView) group.findViewById(R.id.movie_ratingbar);
        setClickable(true);
        // The movie field is still null here, so this call leaves the views showing their layout
        // defaults.
        updateViews();
    }

    private void updateViews() {
        if (movie != null) {
            double rating = movie.getRating();
            // The same double feeds both the text, formatted through the rating_format string
            // resource, and the star bar, which takes it as a float.
            scoreView.setText(getContext().getString(R.string.rating_format, rating));
            ratingView.setScore((float) rating);
            titleView.setText(movie.getName());
        }
    }
}
