/*
 * Reports the cinema request's outcome to the loader's handler, as code 0 with no exception or
 * code 1 with the failure's exception type, which the fragment's handleMessage turns into
 * onRequestResult. It then clears the loader's loading flag.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

final class CinemaRequestCallback implements RequestListener {
	final CinemaDetailLoader owner;

	CinemaRequestCallback(final CinemaDetailLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onSuccess(final HttpTask request) {
		RequestResultReporter.report(owner.handler, 0, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
		owner.loading = false;
	}

	@Override
	public final void onFailure(final HttpTask request, final HttpCallBack.EXCEPTION_TYPE exceptionType) {
		RequestResultReporter.report(owner.handler, 1, exceptionType);
		owner.loading = false;
	}
}
