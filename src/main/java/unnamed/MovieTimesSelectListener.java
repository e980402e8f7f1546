/*
 * Turns a tapped showtime into a ticket purchase. It makes sure the user is logged in and has a
 * bound phone, then fills a TicketPickData from the showtime, the cinema info and the selected
 * movie and opens the buy screen with it. With no bound phone the bind screen opens instead and
 * nothing else happens.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.sapi2.ui.BindPhoneActivity;
import com.baidu.video.model.movie.FilmTimes;
import com.baidu.video.model.movie.TicketPickData;
import com.baidu.video.ui.cinema.detail.BuyMovieTicketActivity;

final class MovieTimesSelectListener implements PlayTimeClickListener {

	final CinemaDetailFragment owner;

	MovieTimesSelectListener(final CinemaDetailFragment f) {
		this.owner = f;
	}

	@Override
	public final void onPlayTimeClick(FilmTimes fts) {
		// A null showtime is ignored.
		if (fts != null) {
			// When the user is logged out, login is started but the method does not stop here; the
			// phone check below still runs.
			if (!SapiManager.getInstance().isLoggedIn()) {
				SapiManager.getInstance().login(new LoginDoneCallback(this.owner),
						this.owner.activity);
			} else {
				// The uid cookie is kept on the cinema info so that it goes into the ticket data
				// below.
				String uid = SapiManager.getInstance().getCookie("uid");
				this.owner.cinemaInfo.setLbsUid(uid);
			}

			// a bound phone is needed before tickets can be bought
			if (!(!TextUtils.isEmpty(PhoneBindingHelper.getBoundPhone(this.owner.activity)))) {
				Intent bindIntent = new Intent(this.owner.activity, BindPhoneActivity.class);
				bindIntent.putExtra("baidu_uid",
						SapiManager.getInstance().getCookie("uid"));
				this.owner.startActivity(bindIntent);
				return;
			}

			String phone = PhoneBindingHelper.getBoundPhone(this.owner.activity);
			// A selected movie must exist here, because its works id and name go into the ticket
			// data.
			Cinema2 selectedMovie = this.owner.cinemaInfo.getSelectedMovie();
			TicketPickData ticketData = new TicketPickData();
			ticketData.setFilmTimes(fts);
			ticketData.setLbsUid(this.owner.cinemaInfo.getLbsUid());
			ticketData.setMovieId(selectedMovie.getWorksId());
			ticketData.setSeqNo(fts.getSeqNo());
			ticketData.setCinemaId(this.owner.cinemaInfo.getCinemaId());
			ticketData.setDate(fts.getDate());
			ticketData.setTime(fts.getTime());
			ticketData.setPhone(phone);
			ticketData.setMovieName(selectedMovie.getName());
			Intent buyIntent = new Intent(this.owner.activity, BuyMovieTicketActivity.class);
			buyIntent.putExtra("movie_ticket_req_info", ticketData);
			this.owner.startActivity(buyIntent);
		}
	}

}
