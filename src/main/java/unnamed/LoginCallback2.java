package unnamed;

import android.os.Handler;

import com.baidu.sapi2.ui.LoginActivity;

/**
 * Login result for the login screen; only the latest request's result is passed on.
 */
public final class LoginCallback2 implements AuthCallback {
	final LoginActivity activity;
	final boolean normalInput;

	public LoginCallback2(LoginActivity activity, boolean normalInput) {
		this.activity = activity;
		this.normalInput = normalInput;
	}

	@Override
	public final void onResult(int errno, Object data) {
		if (this == LoginActivity.getLoginCallback(activity)) {
			Handler handler = LoginActivity.getHandler(activity);
			handler.sendMessage(handler.obtainMessage(1, normalInput ? 1 : 0, errno, data));
		}
	}
}
