/*
 * Passes the outcome of a suggestion request to the SuggestionLoader's handler as code 5 on
 * success and code 6 on failure. Neither message has a payload, so the failure type is not passed
 * on.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class SuggestCallback implements RequestListener {
	final SuggestionLoader loader;

	SuggestCallback(SuggestionLoader searchloader) {
		super();
		loader = searchloader;
	}

	@Override
	public final void onSuccess(HttpTask task) {
		loader.handler.sendMessage(Message.obtain(loader.handler, 5));
	}

	@Override
	public final void onFailure(HttpTask task, EXCEPTION_TYPE exceptiontype) {
		loader.handler.sendMessage(Message.obtain(loader.handler, 6));
	}
}
