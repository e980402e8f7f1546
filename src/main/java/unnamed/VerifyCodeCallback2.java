package unnamed;

import com.baidu.sapi2.ui.PhoneRegistActivity;

/**
 * Result of the captcha image on the phone registration screen; only the latest request's result is passed on.
 */
public final class VerifyCodeCallback2 implements AuthCallback {
	final PhoneRegistActivity activity;

	private VerifyCodeCallback2(PhoneRegistActivity activity) {
		this.activity = activity;
	}

	// The byte argument only keeps this overload apart from the private constructor.
	public VerifyCodeCallback2(PhoneRegistActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onResult(int errno, Object data) {
		if (this == PhoneRegistActivity.getVerifyCodeCallback(activity)) {
			PhoneRegistActivity.getHandler(activity).sendMessage(
					PhoneRegistActivity.getHandler(activity).obtainMessage(2, 0, errno, data));
		}
	}
}
