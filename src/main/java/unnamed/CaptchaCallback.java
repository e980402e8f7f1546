/*
 * Passes captcha image bytes from fetchCaptcha's binary request to notifyCaptchaResult: code 0
 * with the bytes on success, or -100 with no data on failure.
 */
package unnamed;

final class CaptchaCallback extends BinaryCallback {
	CaptchaCallback(PassportApi client, String as[], AuthCallback callback) {
		super(as);
		this.client = client;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(byte abyte0[]) {
		PassportApi.notifyCaptchaResult(0, callback, abyte0);
	}

	@Override
	public final void onFailure() {
		PassportApi.notifyCaptchaResult(-100, callback, null);
	}

	final PassportApi client;
	private final AuthCallback callback;
}
