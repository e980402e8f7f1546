/*
 * Sends every reply to an applyRegCodePhone request, success or failure alike, through
 * normalizeErrno and then notifyApplyRegResult, so the AuthCallback gets results from a single
 * path.
 */
package unnamed;

final class ApplyRegCodeCallback extends HttpCallback {
	ApplyRegCodeCallback(PassportApi client, AuthCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(int i, String s1) {
		super.onSuccess(i, s1);
		PassportApi.notifyApplyRegResult(PassportApi.normalizeErrno(s1), callback, s1);
	}

	@Override
	public final void onFailure(Throwable e, String s1) {
		super.onFailure(e, s1);
		// Failure bodies are parsed the same way, and a body that is not JSON turns into code
		// -100.
		PassportApi.notifyApplyRegResult(PassportApi.normalizeErrno(s1), callback, s1);
	}

	final PassportApi client;
	private final AuthCallback callback;
}
