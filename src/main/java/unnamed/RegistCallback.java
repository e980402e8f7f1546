package unnamed;

import com.baidu.sapi2.ui.PhoneRegistActivity;

/**
 * Result of the check of the typed data on the phone registration screen; only the latest request's result is passed on.
 */
public final class RegistCallback implements AuthCallback {
	final PhoneRegistActivity activity;

	private RegistCallback(PhoneRegistActivity activity) {
		this.activity = activity;
	}

	// The byte argument only keeps this overload apart from the private constructor.
	public RegistCallback(PhoneRegistActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onResult(int errno, Object data) {
		if (this == PhoneRegistActivity.getRegistCallback(activity)) {
			PhoneRegistActivity.getHandler(activity).sendMessage(
					PhoneRegistActivity.getHandler(activity).obtainMessage(1, 0, errno, data));
		}
	}
}
