/*
 * Starts the nearby-cinema request for a CinemaDistricts object through a shared request queue.
 * Each loadCinemas call cancels the previous request. The loading flag is set on submit and
 * cleared by CinemaListLoadCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class CinemaListLoader extends BaseController {
	private RequestQueue requestManager;
	private CinemaNearbyTask request;
    private RequestListener callback = new CinemaListLoadCallback(this);
    boolean loading = false;

	protected CinemaListLoader(Context context, Handler handler) {
		super(context, handler);
		this.requestManager = RequestQueueFactory.getQueue(context);
	}

	public final void loadCinemas(CinemaDistricts cinemaDistricts) {
		// Cancelling the earlier request keeps a late result from an old city or area from
		// reaching the handler after a new one.
		if (this.request != null) {
			this.requestManager.cancel(this.request);
		}
		this.request = new CinemaNearbyTask(this.callback, cinemaDistricts);
		// When canSubmit refuses, the new request is still kept for later cancellation, but
		// nothing is sent and loading stays as it was.
		if (RequestQueue.canSubmit(this.request)) {
			this.loading = true;
			this.requestManager.submit(this.request);
		}
	}
}
