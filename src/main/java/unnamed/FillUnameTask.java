package unnamed;

import android.os.Handler;

import com.baidu.sapi2.ui.FillUnameActivity;

/**
 * Result of filling in the user name; only the latest request's result is passed on.
 */
public final class FillUnameTask implements AuthCallback {
	final FillUnameActivity activity;

	private FillUnameTask(FillUnameActivity activity) {
		this.activity = activity;
	}

	// The byte argument only keeps this overload apart from the private constructor.
	public FillUnameTask(FillUnameActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onResult(int errno, Object data) {
		if (this == FillUnameActivity.getTask(activity)) {
			Handler handler = FillUnameActivity.getHandler(activity);
			handler.sendMessage(handler.obtainMessage(1, 0, errno, data));
		}
	}
}
