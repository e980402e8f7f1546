package unnamed;

import com.baidu.sapi2.ui.RegistActivity;

public final class RegistCheckCallback implements AuthCallback {
	final RegistActivity activity;

	private RegistCheckCallback(RegistActivity activity) {
		this.activity = activity;
	}

	// The byte argument only keeps this overload apart from the private constructor.
	public RegistCheckCallback(RegistActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onResult(int errno, Object data) {
		if (this == RegistActivity.getRegistRequest(activity)) {
			RegistActivity.getHandler(activity).sendMessage(
					RegistActivity.getHandler(activity).obtainMessage(1, 0, errno, data));
		}
	}
}
