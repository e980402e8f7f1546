/*
 * Opens the user comments screen for the fragment's cinema and records a statistics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.video.ui.cinema.detail.UserCommentsActivity;

final class CommentsClickListener implements View.OnClickListener {
    final CinemaDetailFragment2 fragment;

    CommentsClickListener(CinemaDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent localIntent = new Intent();
        localIntent.setClass(fragment.getActivity(),
                UserCommentsActivity.class);
        // The extras are read from cinemaModel when the click happens: "cinema_id" carries
        // getMovieName() and "cinema_name" carries getCinemaName(), the first two values given to
        // setCinemaData.
        localIntent.putExtra("cinema_id",
                fragment.cinemaModel.getMovieName());
        localIntent.putExtra("cinema_name",
                fragment.cinemaModel.getCinemaName());
        fragment.startActivity(localIntent);
        // The returned instance is not kept; event 10083 is reported through the static
        // reportEventInt.
        StatLogManager.getInstance(fragment.getContext());
        StatLogManager.reportEventInt(
                fragment.getContext(), 10083, "cinema_detail");
    }
}
