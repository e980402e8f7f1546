/*
 * Passes the outcome of a trend request to the SuggestionLoader's handler: code 1 with
 * NO_EXCEPTION on success, or code 2 with the failure type otherwise.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class TrendCallback implements RequestListener {
	final SuggestionLoader loader;

	TrendCallback(SuggestionLoader searchloader) {
		super();
		loader = searchloader;
	}

	@Override
	public final void onSuccess(HttpTask task) {
		loader.handler.sendMessage(Message.obtain(loader.handler, 1, EXCEPTION_TYPE.NO_EXCEPTION));
	}

	@Override
	public final void onFailure(HttpTask task, EXCEPTION_TYPE exceptiontype) {
		loader.handler.sendMessage(Message.obtain(loader.handler, 2, exceptiontype));
	}
}
