/*
 * Loads video lists through a request queue and handles per-album actions. load cancels any
 * running request and submits a new ChannelListTask, while loadMore resubmits that same task with
 * the LOADMORE command. LoadCallback clears the loading flag and messages the handler with the
 * outcome. Favorites go through the collect manager, downloads through CheckAndDownloadTask's
 * duplicate check, and collected flags are refreshed by SaveVideosTask.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.model.NetRequestCommand;

import java.util.List;
import java.util.Random;

public class VideoListPresenter extends BaseController {
	static final String TAG = VideoListPresenter.class.getSimpleName();
	CollectManager dataManager;
	DownloadManager downloadManager;

	NetRequestCommand command = NetRequestCommand.LOAD;
	private ChannelListTask currentRequest;

	private RequestQueue requestQueue;

	boolean loading = false;

	private RequestListener requestCallback;

	public VideoListPresenter(Context context, Handler handler) {
		super(context, handler);
		requestCallback = new LoadCallback(this);
		requestQueue = RequestQueueFactory.getQueue(this.context);

		dataManager = (CollectManager) CollectManagerProvider.getCollectManager(context
				.getApplicationContext());
		downloadManager = VideoApplication.getInstance().getDownloadManager();
	}

	public final void load(VideoListRequest request) {
		Log.d(TAG, "load...");

		// Cancelling the running request means only the newest load reports back through
		// LoadCallback.
		if (currentRequest != null) {
			requestQueue.cancel(currentRequest);
		}

		currentRequest = new ChannelListTask(requestCallback, request);
		command = NetRequestCommand.LOAD;
		request.setCommand(command);

		// The key is the current milliseconds plus a random 0 to 9999, used as both the request id
		// and the task start time.
		long key = System.currentTimeMillis()
				+ new Random().nextInt(10000);

		request.setRequestId(key);
		currentRequest.setStartTime(key);
		loading = true;
		requestQueue.submit(currentRequest);
	}

	/**
	 * load must run first, since currentRequest is only created there and is used here without a
	 * null check.
	 */
	public final void loadMore(VideoListRequest request) {
		Log.d(TAG, "loadMoreVideos....hasMore = " + request.hasMore());
		command = NetRequestCommand.LOADMORE;
		request.setCommand(command);

		long key = System.currentTimeMillis()
				+ new Random().nextInt(10000);

		request.setRequestId(key);
		currentRequest.setStartTime(key);

		// The reused task is submitted only if the queue allows it and it was not cancelled;
		// otherwise loading stays unchanged.
		if (RequestQueue.canSubmit(currentRequest) && !currentRequest.isCancelled()) {
			loading = true;
			requestQueue.submit(currentRequest);
		}
	}

	public final boolean isLoading() {
		return loading;
	}

	public final void saveEntry(Album entry, boolean favorite) {
		dataManager.setCollected(entry, favorite);
	}

	public final void download(Album entry) {
		new CheckAndDownloadTask(this, entry).execute(new Void[0]);
	}

	public final void saveVideos(List videos) {
		if (videos != null) {
			new SaveVideosTask(this, videos).start();
		}
	}

}
