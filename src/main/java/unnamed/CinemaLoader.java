/*
 * Submits cinema schedule requests to the shared request queue, and reports results through
 * CinemaCallback to the handler given at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Cinema data loader.
 */
public final class CinemaLoader extends BaseController {
	private CinemaScheduleTask request;
	boolean loading = false;
	private RequestListener callback = new CinemaCallback(this);
	private RequestQueue requestManager;

	protected CinemaLoader(Context context, Handler handler) {
		super(context, handler);
		this.requestManager = RequestQueueFactory.getQueue(context);
	}

	/**
	 * Each call first cancels the request kept from the previous call; loading turns true only if
	 * the queue accepts the new request.
	 */
	public void loadCinemas(CinemaFilter dataSource) {
		if (this.request != null) {
			this.requestManager.cancel(this.request);
		}
		this.request = new CinemaScheduleTask(this.context, callback,
				dataSource);
		if (RequestQueue.canSubmit(this.request)) {
			this.loading = true;
			this.requestManager.submit(this.request);
		}
	}
}
