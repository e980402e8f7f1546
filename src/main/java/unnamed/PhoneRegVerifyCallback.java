/*
 * Reports the phoneRegVerify reply, on success or failure, through notifyUserResult after mapping
 * errno 110000 to 0, so a successful verify saves the returned session.
 */
package unnamed;

final class PhoneRegVerifyCallback extends HttpCallback {
	PhoneRegVerifyCallback(PassportApi client, AuthCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(int i, String s1) {
		super.onSuccess(i, s1);
		PassportApi.notifyUserResult(client, PassportApi.normalizeErrno(s1), callback, s1);
	}

	@Override
	public final void onFailure(Throwable e, String s1) {
		super.onFailure(e, s1);
		PassportApi.notifyUserResult(client, PassportApi.normalizeErrno(s1), callback, s1);
	}

	final PassportApi client;
	private final AuthCallback callback;
}
