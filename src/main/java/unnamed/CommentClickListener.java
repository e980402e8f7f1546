/*
 * Opens the user comments screen for the current cinema and logs a statistics event with code
 * 10083.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.video.ui.cinema.detail.UserCommentsActivity;

final class CommentClickListener implements View.OnClickListener {
	final CinemaDetailFragment owner;

	CommentClickListener(final CinemaDetailFragment f) {
		this.owner = f;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner.getActivity(), UserCommentsActivity.class);
		// The extras carry the cinema info's city under "cinema_id" and its district under
		// "cinema_name"; onCinemaSelected is what sets those two fields.
		intent.putExtra("cinema_id", this.owner.cinemaInfo.getCity());
		intent.putExtra("cinema_name", this.owner.cinemaInfo.getDistrict());
		this.owner.startActivity(intent);
		StatLogManager.getInstance(this.owner.getContext());
		StatLogManager.reportEventInt(this.owner.getContext(), 10083, "cinema_detail");
	}
}
