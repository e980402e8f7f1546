/*
 * Relays the outcome of a normal search request to the loader's handler. Success posts what 1 with
 * NO_EXCEPTION, and failure posts what 2 with the reported exception type. Both then clear the
 * loader's loading flag, so another page can be requested.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class NormalSearchCallback implements RequestListener {
	final NormalSearchLoader controller;

	NormalSearchCallback(NormalSearchLoader controller) {
		this.controller = controller;
	}

	@Override
	public final void onSuccess(HttpTask task) {
		this.controller.handler.sendMessage(Message.obtain(
				controller.handler, 1,
				EXCEPTION_TYPE.NO_EXCEPTION));
		this.controller.loading = false;
	}

	@Override
	public final void onFailure(HttpTask task, EXCEPTION_TYPE exceptionType) {
		this.controller.handler.sendMessage(Message.obtain(
				controller.handler, 2, exceptionType));
		this.controller.loading = false;
	}
}
