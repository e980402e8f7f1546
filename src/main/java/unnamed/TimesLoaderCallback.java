/*
 * Posts the showtimes result to the TimesLoader's handler, as code 3 on success or code 4 with the
 * exception type on failure, and then clears the loader's loading flag.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

final class TimesLoaderCallback implements RequestListener {
	final TimesLoader owner;

	TimesLoaderCallback(final TimesLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onSuccess(HttpTask request) {
		RequestResultReporter.report(owner.handler, 3, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
		owner.loading = false;
	}

	@Override
	public final void onFailure(HttpTask request, HttpCallBack.EXCEPTION_TYPE exceptionType) {
		RequestResultReporter.report(owner.handler, 4, exceptionType);
		owner.loading = false;
	}
}
