/*
 * Passes the outcome of a SuggestionLoader request to the loader's handler. Success posts message
 * code 3 and failure posts code 4, both with no payload, so the failure type is not passed on.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class ChannelCallback implements RequestListener {
	final SuggestionLoader loader;

	ChannelCallback(SuggestionLoader searchloader) {
		super();
		loader = searchloader;
	}

	@Override
	public final void onSuccess(HttpTask task) {
		loader.handler.sendMessage(Message.obtain(loader.handler, 3));
	}

	@Override
	public final void onFailure(HttpTask task, EXCEPTION_TYPE exceptiontype) {
		loader.handler.sendMessage(Message.obtain(loader.handler, 4));
	}
}
