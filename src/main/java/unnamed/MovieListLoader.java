/*
 * Loads a MovieList by submitting a FilterListTask to a shared request queue. Results reach the
 * Handler passed to the constructor through MovieLoadCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class MovieListLoader extends BaseController {
	private static final String TAG = MovieListLoader.class.getSimpleName();
	private RequestQueue requestQueue;
	private FilterListTask loadRequest;
	private ConfigManager dataManager;
	/**
	 * One callback instance serves every request. It clears loading and posts message 0 or 1 to
	 * the handler.
	 */
	private RequestListener callback = new MovieLoadCallback(this);
	volatile boolean loading = false;

	protected MovieListLoader(Context paramContext, Handler paramHandler) {
		super(paramContext, paramHandler);
		this.dataManager = (ConfigManager) ConfigManagerProvider.getConfigManager(paramContext);
		this.requestQueue = RequestQueueFactory.getQueue(this.context);
	}

	public final void startLoad(MovieList paramMovieList) {
		// Each call replaces the stored task. The MovieList passed in goes to the task, and the
		// fragment reads its results from that same object once message 0 arrives.
		loadRequest = new FilterListTask(callback, paramMovieList);
		requestQueue.submit(loadRequest);
	}

}
