/*
 * Sends the cinema request and the showtimes request through a shared request queue and sets the
 * loading flag while one is out. The cinema task is made once and reused on later calls. Each
 * showtimes call cancels the previous task and makes a new one. The two callbacks post the results
 * to the handler and clear the flag.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class CinemaDetailLoader extends BaseController {
	boolean loading = false;
	private CinemaDetailTask2 timesRequest;
	private RequestQueue requestManager;
	private CinemaDetailTask cinemaRequest;
	private RequestListener cinemaCallback = new CinemaRequestCallback(this);
	private RequestListener timesCallback = new CinemaDetailTimesCallback(this);

	protected CinemaDetailLoader(final Context context, final Handler handler) {
		super(context, handler);
		requestManager = RequestQueueFactory.getQueue(context);
	}

	public final void requestCinema(final CinemaInfo cinemaInfo) {
		// Once built, the task is reused, so later calls submit the task built with the first
		// cinemaInfo.
		if (cinemaRequest == null) {
			cinemaRequest = new CinemaDetailTask(cinemaCallback, cinemaInfo);
		}

		if (RequestQueue.canSubmit(cinemaRequest)) {
			loading = true;
			requestManager.submit(cinemaRequest);
		}
	}

	public final void requestTimes(final Cinema2 cinema) {
		// Any earlier showtimes task is cancelled before a new one replaces it.
		if (timesRequest != null) {
			requestManager.cancel(timesRequest);
		}

		timesRequest = new CinemaDetailTask2(timesCallback, cinema);
		if (RequestQueue.canSubmit(timesRequest)) {
			loading = true;
			requestManager.submit(timesRequest);
		}
	}
}
