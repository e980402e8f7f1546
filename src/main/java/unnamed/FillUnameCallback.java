/*
 * Reports the reply to a fillUname request through notifyShareResult. normalizeErrno first maps
 * errno 110000 to 0, so a successful reply saves the returned session.
 */
package unnamed;

final class FillUnameCallback extends HttpCallback {
	private final String username;

	FillUnameCallback(PassportApi client, AuthCallback callback, String username) {
		this.client = client;
		this.callback = callback;
		this.username = username;
	}

	@Override
	public final void onSuccess(int i, String s) {
		super.onSuccess(i, s);
		PassportApi.notifyShareResult(PassportApi.normalizeErrno(s), callback, s);
	}

	@Override
	public final void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
		// Failure bodies take the same path, and one that is not JSON ends as -100 with no data.
		PassportApi.notifyShareResult(PassportApi.normalizeErrno(s), callback, s);
	}

	final PassportApi client;
	private final AuthCallback callback;
}
