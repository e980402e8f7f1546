/*
 * Relays the outcome of a polymeric search request to the loader's handler. Success posts what 3
 * with NO_EXCEPTION, and failure posts what 4 with the exception type. Both then clear the
 * loader's loading flag.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class PolymericSearchCallback implements RequestListener {
	final PolymericSearchLoader controller;

	PolymericSearchCallback(PolymericSearchLoader controller) {
		this.controller = controller;
	}

	@Override
	public final void onSuccess(HttpTask task) {
		this.controller.handler.sendMessage(Message.obtain(controller.handler,
				3, EXCEPTION_TYPE.NO_EXCEPTION));
		this.controller.loading = false;
	}

	@Override
	public final void onFailure(HttpTask task, EXCEPTION_TYPE exceptiontype) {
		this.controller.handler.sendMessage(Message.obtain(controller.handler,
				4, exceptiontype));
		this.controller.loading = false;
	}
}
