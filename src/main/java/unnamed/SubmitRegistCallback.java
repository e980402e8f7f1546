package unnamed;

import com.baidu.sapi2.ui.PhoneRegistActivity;

/**
 * Result of the SMS code request on the phone registration screen; only the latest request's result is passed on.
 */
public final class SubmitRegistCallback implements AuthCallback {
	final PhoneRegistActivity activity;

	private SubmitRegistCallback(PhoneRegistActivity activity) {
		this.activity = activity;
	}

	// The byte argument only keeps this overload apart from the private constructor.
	public SubmitRegistCallback(PhoneRegistActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onResult(int errno, Object data) {
		if (this == PhoneRegistActivity.getSubmitRegistCallback(activity)) {
			PhoneRegistActivity.getHandler(activity).sendMessage(
					PhoneRegistActivity.getHandler(activity).obtainMessage(3, 0, errno, data));
		}
	}
}
