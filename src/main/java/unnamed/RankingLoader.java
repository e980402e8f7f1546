/*
 * Sends first-page and next-page ranking requests to a shared request queue and tracks whether one
 * is running. Each request is a ChannelCacheTask that wraps the RankingList, which carries a
 * request flag of 0 for the first page or 1 for the next. Results come back through
 * FirstPageCallback or NextPageCallback, which post to the handler and clear loading. The last
 * submitted task is kept so retryPending can send it again after a failure.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RankingLoader extends BaseController {
	static final String TAG = RankingLoader.class.getSimpleName();
	private RequestQueue taskManager;
	/**
	 * The load methods clear this list before adding to it, so they leave it holding only the
	 * latest submitted task.
	 */
	List pendingTasks;
	ChannelCacheTask firstPageTask;
	ChannelCacheTask nextPageTask;
	boolean loading;
	private RequestListener firstPageCallback;
	private RequestListener nextPageCallback;
	private Context appContext;

	public RankingLoader(Context context, Handler handler) {
		super(context, handler);
		pendingTasks = new LinkedList();
		loading = false;
		firstPageCallback = new FirstPageCallback(this);
		nextPageCallback = new NextPageCallback(this);
		appContext = context;
		taskManager = RequestQueueFactory.getQueue(appContext);
	}

	public final boolean isLoading() {
		return loading;
	}

	public final boolean loadFirstPage(RankingList rankingList) {
		rankingList.setRequestFlag(0);
		firstPageTask = new ChannelCacheTask(firstPageCallback, rankingList);
		if (RequestQueue.canSubmit(firstPageTask)) {
			loading = true;
			taskManager.submit(firstPageTask);
			pendingTasks.clear();
			pendingTasks.add(firstPageTask);
		}
		// The method returns the loading flag, which can already be true from an earlier request
		// even when this task was not submitted.
		return loading;
	}

	public final boolean loadNextPage(RankingList rankingList) {
		rankingList.setRequestFlag(1);
		nextPageTask = new ChannelCacheTask(nextPageCallback, rankingList);
		if (RequestQueue.canSubmit(nextPageTask)) {
			loading = true;
			taskManager.submit(nextPageTask);
			pendingTasks.clear();
			pendingTasks.add(nextPageTask);
		}
		return loading;
	}

	public final void retryPending() {
		HttpTask request;
		Log.d(TAG, (new StringBuilder("request.mIsLoading=")).append(loading).append(", mTaskListBak.size=").append(pendingTasks.size()).toString());
		// Nothing is sent again while a request is running, so a retry click during a load does
		// not start a second request.
		if (!loading) {
			for (Iterator iterator = pendingTasks.iterator(); iterator.hasNext();) {
				request = (HttpTask) iterator.next();
				if (RequestQueue.canSubmit(request)) {
					loading = true;
					taskManager.submit(request);
				}
			}

		}
	}
}
