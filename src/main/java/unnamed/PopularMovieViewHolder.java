/*
 * Holds one popular-movie row's title, poster, rating bar, score and price views, found once in
 * getView and reused through the row's tag; it also keeps its adapter.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class PopularMovieViewHolder {
    public TextView titleView;
    public ImageView posterView;
    public RatingBar ratingBar;
    public TextView scoreView;
    public Button priceButton;
    final PopularMovieAdapter adapter;

    PopularMovieViewHolder(PopularMovieAdapter popularmovieadapter)
    {
        super();
        adapter = popularmovieadapter;
    }
}
