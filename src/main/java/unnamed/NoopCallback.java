/*
 * Listener used when a task is created without one. It ignores both success and failure, so code
 * that calls callback2 needs no null check.
 */
package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class NoopCallback implements RequestListener {
	
	final BaseApiTask owner;
	
	NoopCallback(BaseApiTask owner){
		this.owner = owner;
	}

	@Override
	public final void onSuccess(HttpTask task) {
	}

	@Override
	public final void onFailure(HttpTask task,
			EXCEPTION_TYPE e) {
	}
}
