/*
 * Submits search requests through a request queue and records whether one is in flight. The
 * callback it owns reports each result to the handler given at construction, then clears loading.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class NormalSearchLoader extends BaseController {
	private static final String TAG = NormalSearchLoader.class.getSimpleName();
	boolean loading = false;
	private SearchTask searchTask;
	private RequestListener callback = new NormalSearchCallback(this);
	private RequestQueue dispatcher = RequestQueueFactory.getQueue(this.context);

	public NormalSearchLoader(Context context, Handler handler) {
		super(context, handler);
	}

	public final boolean isLoading() {
		return loading;
	}

	/**
	 * The task is built once, on the first call, and keeps that call's params object. Every call
	 * stamps the same time on params and task. It submits only if the queue accepts the task and
	 * the task is not cancelled. Returns true whenever a request is running, including one started
	 * earlier.
	 */
	public final boolean startSearch(SearchPage params) {
		if (searchTask == null) {
			searchTask = new SearchTask(callback, params);
		}
		long currentTimeMillis = System.currentTimeMillis();
		params.setRequestTime(currentTimeMillis);
		searchTask.setStartTime(currentTimeMillis);
		if (RequestQueue.canSubmit(searchTask) && !searchTask.isCancelled()) {
			loading = true;
			this.dispatcher.submit(searchTask);
		}
		return loading;
	}
}
