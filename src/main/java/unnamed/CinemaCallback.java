/*
 * Turns a cinema request result into a handler message: what 1 with NO_EXCEPTION on success, what
 * 2 with the exception on failure. CinemaScheduleFragment.handleMessage receives both.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class CinemaCallback implements RequestListener {
	final CinemaLoader owner;

	CinemaCallback(CinemaLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(HttpTask request) {
		// The loading flag is cleared before the message is sent.
		owner.loading = false;
		owner.handler.sendMessage(Message.obtain(owner.handler,
				1, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
	}

	@Override
	public void onFailure(HttpTask request, HttpCallBack.EXCEPTION_TYPE exception) {
		owner.loading = false;
		owner.handler.sendMessage(Message.obtain(owner.handler,
				2, exception));
	}
}
