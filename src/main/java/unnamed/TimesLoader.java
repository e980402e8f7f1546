/*
 * Fetches a movie's showtimes through the shared request queue. It cancels any earlier showtimes
 * task before submitting a new one and sets the loading flag while that task runs.
 * TimesLoaderCallback posts the result to the handler and clears the flag.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class TimesLoader extends BaseController {
	boolean loading = false;
	private CinemaDetailTask2 timesRequest;
	private RequestQueue requestManager;
	private RequestListener timesCallback = new TimesLoaderCallback(this);

	protected TimesLoader(final Context context, final Handler handler) {
		super(context, handler);
		requestManager = RequestQueueFactory.getQueue(context);
	}

	public final void requestTimes(final Cinema2 cinema) {
		if (timesRequest != null) {
			requestManager.cancel(timesRequest);
		}

		// A new task is built on each call, so every call uses the cinema it is given.
		timesRequest = new CinemaDetailTask2(timesCallback, cinema);
		if (RequestQueue.canSubmit(timesRequest)) {
			loading = true;
			requestManager.submit(timesRequest);
		}
	}
}
