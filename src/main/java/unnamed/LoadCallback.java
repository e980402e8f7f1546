/*
 * Receives the presenter's request results, clears its loading flag and sends a handler message
 * whose code depends on the presenter's current command: 1 or 2 for a first load's success or
 * failure, 3 or 4 for load-more. Failure messages carry the exception type as their object, and
 * other commands send nothing.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.net.HttpCallBack;

final class LoadCallback implements RequestListener {
	final VideoListPresenter presenter;

	LoadCallback(VideoListPresenter presenter) {
		this.presenter = presenter;
	}

	public final void onFailure(HttpTask request, HttpCallBack.EXCEPTION_TYPE exceptionType) {
		presenter.loading = false;

		switch (presenter.command) {
		case LOAD:
			presenter.handler
					.sendMessage(Message.obtain(presenter.handler, 2, exceptionType));
			Log.d(VideoListPresenter.TAG, "mVideosCallBack.load.onException.type="
					+ exceptionType.toString());
			break;
		case LOADMORE:
			presenter.handler
					.sendMessage(Message.obtain(presenter.handler, 4, exceptionType));
			Log.d(VideoListPresenter.TAG, "mVideosCallBack.loadmore.onException.type="
					+ exceptionType.toString());
			break;
		default:
			break;
		}
	}

	public final void onSuccess(HttpTask result) {
		presenter.loading = false;

		switch (presenter.command) {
		case LOAD:
			presenter.handler
					.sendMessage(Message.obtain(presenter.handler, 1));
			Log.d(VideoListPresenter.TAG, "mVideosCallBack.onSuccess");
			break;
		case LOADMORE:
			presenter.handler.sendMessage(
					Message.obtain(presenter.handler, 3));
			Log.d(VideoListPresenter.TAG, "mVideosCallBack.loadmore.onSuccess=");
			break;
		default:
			break;
		}
	}
}
