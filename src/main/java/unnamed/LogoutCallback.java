/*
 * Receives the reply to the logout post and only hands it to HttpCallback's own handlers, so
 * nothing is reported to any caller.
 */
package unnamed;

final class LogoutCallback extends HttpCallback {
	final PassportApi client;

	LogoutCallback(PassportApi client) {
		super();
		this.client = client;
	}

	@Override
	public final void onSuccess(int i, String s) {
		super.onSuccess(i, s);
	}

	@Override
	public final void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
	}
}
