/*
 * Click handler for a showtime row's buy button that passes that row's FilmTimes to the adapter's
 * listener.
 */
package unnamed;

import android.view.View;

import com.baidu.video.model.movie.FilmTimes;

final class BuyTicketClickListener2 implements View.OnClickListener {
	private final FilmTimes times;
	final MovieTimeHolder holder;

	BuyTicketClickListener2(MovieTimeHolder holder, FilmTimes times) {
		this.holder = holder;
		this.times = times;
	}

	@Override
	public final void onClick(View view) {
		// The listener is read when the click happens, so one set after the row was bound is still
		// used; with none set, the click does nothing.
		if (this.holder.adapter.playTimeClickListener != null) {
			this.holder.adapter.playTimeClickListener.onPlayTimeClick(times);
		}
	}
}
