/*
 * Submits a feedback request to a shared request queue and returns whether the queue accepted it;
 * replies go to a DownloadRequestCallback that holds this instance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class DownloadRequester extends BaseController {
	private static final String TAG = DownloadRequester.class.getSimpleName();

	private RequestListener callback = new DownloadRequestCallback(this);
	private RequestQueue loader = RequestQueueFactory.getQueue(this.context);
	private FeedbackRequest request;

	public DownloadRequester(Context context, Handler handler) {
		super(context, handler);
	}

	public final boolean fetch(FeedbackInfo feedbackInfo) {
		// Cancels the earlier request, if any, before a new one replaces it.
		if(request != null){
			loader.cancel(request);
			request = null;
		}
		request = new FeedbackRequest(callback, feedbackInfo);
		return loader.submit(request);
	}

}
