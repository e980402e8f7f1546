/*
 * Adapts HTTP lifecycle events to the owning task. onStart flags the owner and runs its onStart.
 * onSuccess parses through parseResponse and forwards to callback2 only when parsing returns true.
 * Both completion paths clear the flag again.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;

final class TaskCallbackAdapter implements HttpCallBack {

	final BaseApiTask owner;

	TaskCallbackAdapter(BaseApiTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onStart() {
		owner.setCancelled(true);
		owner.onStart();
	}

	/**
	 * 请求完成
	 * 
	 * @param task
	 *            当前的HTTP请求
	 * @param response
	 *            根据当前HTTP请求的响应
	 */
	@Override
	public final void onSuccess(HttpTask task, HttpResponse response) {
		if (owner.parseResponse(response) && owner.callback2 != null) {
			owner.callback2.onSuccess(task);
		}
		// Cleared whether or not parsing succeeded.
		owner.setCancelled(false);
	}

	/**
	 * 请求出错
	 * 
	 * @param task
	 *            当前的HTTP请求
	 * @param exceptionType
	 *            异常类型
	 * @param e
	 *            捕获到异常
	 */
	@Override
	public final void onFailure(HttpTask task, EXCEPTION_TYPE exceptionType,
			Exception e) {
		if (owner.callback2 != null) {
			// The exception object is not forwarded; listeners receive only its type.
			owner.callback2.onFailure(task, exceptionType);
		}
		owner.setCancelled(false);
	}
}
