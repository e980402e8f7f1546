/*
 * Turns request outcomes into Handler messages for the loader's owner: what 0 on success, and what
 * 1 carrying the exception type on failure.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class MovieLoadCallback implements RequestListener {
	final MovieListLoader loader;

	MovieLoadCallback(MovieListLoader loader) {
		this.loader = loader;
	}

	public final void onSuccess(HttpTask HttpTask) {
		// loading is cleared before the message is posted, so by the time the handler runs, the
		// loader is already marked idle.
		this.loader.loading = false;
		this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 0));
	}

	public final void onFailure(HttpTask HttpTask,
			HttpCallBack.EXCEPTION_TYPE EXCEPTION_TYPE) {
		this.loader.loading = false;
		this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 1,
				EXCEPTION_TYPE));
	}
}
