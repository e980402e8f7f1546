/*
 * Sends hot-word, suggestion and trend requests on a shared request queue. Each request reports
 * back through its own callback, which posts its own message codes to the handler. Suggestion and
 * trend requests cancel the previous request of the same kind before submitting, so only the
 * latest one of each kind stays queued.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class SuggestionLoader extends BaseController {
	private static final String TAG = SuggestionLoader.class.getSimpleName();
	private SuggestTask suggestTask;
	private HotwordsRequest channelTask;
	private SearchTask trendTask;
	private RequestListener channelCallback;
	private RequestListener suggestCallback;
	private RequestListener trendCallback;
	private RequestQueue taskManager;

	protected SuggestionLoader(Context context, Handler handler) {
		super(context, handler);
		channelCallback = new ChannelCallback(this);
		suggestCallback = new SuggestCallback(this);
		trendCallback = new TrendCallback(this);
		taskManager = RequestQueueFactory.getQueue(this.context);
	}

	public final void requestChannels(HotwordsListener listener) {
		// The request is built once, with the first listener passed in. Later calls submit that
		// same task again, and their listener argument is not used.
		if (channelTask == null) {
			channelTask = new HotwordsRequest(channelCallback, listener);
		}
		taskManager.submit(channelTask);
	}

	public final void requestSuggestion(String keywords, SuggestionParser parser) {
		Log.d(TAG, (new StringBuilder("startRequestSuggestion..keywords=")).append(keywords).toString());
		if (suggestTask != null) {
			taskManager.cancel(suggestTask);
		}

		// The parser carries the query into the new task, so the caller's parser object is
		// changed.
		parser.query = keywords;
		suggestTask = new SuggestTask(suggestCallback, parser);
		taskManager.submit(suggestTask);
	}

	public final void requestTrend(SearchPage searchPage) {
		if (trendTask != null) {
			taskManager.cancel(trendTask);
		}
		trendTask = new SearchTask(trendCallback, searchPage);
		// One timestamp is given to both the task and the page, so their times match exactly.
		long millis = System.currentTimeMillis();
		trendTask.setStartTime(millis);
		searchPage.setRequestTime(millis);
		taskManager.submit(trendTask);
	}
}
