/*
 * Submits polymeric search requests through a request queue and records whether one is in flight.
 * The callback it owns posts each result to the handler and then clears loading.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class PolymericSearchLoader extends BaseController {
	private static final String TAG = PolymericSearchLoader.class
			.getSimpleName();
	boolean loading = false;
	private SearchTask searchTask;
	private RequestListener callback = new PolymericSearchCallback(this);
	private RequestQueue dispatcher = RequestQueueFactory.getQueue(context);

	public PolymericSearchLoader(Context context, Handler handler) {
		super(context, handler);
	}

	public final boolean isLoading() {
		return loading;
	}

	/**
	 * The task is created once and keeps the first params object. Each call stamps the current
	 * time on params and task, then submits whenever the queue accepts the task. Returns true
	 * while any request is running.
	 */
	public final boolean startSearch(SearchPage params) {
		if (searchTask == null) {
			searchTask = new SearchTask(callback, params);
		}
		long currentTimeMillis = System.currentTimeMillis();
		params.setRequestTime(currentTimeMillis);
		searchTask.setStartTime(currentTimeMillis);
		if (RequestQueue.canSubmit(searchTask)) {
			loading = true;
			this.dispatcher.submit(searchTask);
		}
		return loading;
	}
}
