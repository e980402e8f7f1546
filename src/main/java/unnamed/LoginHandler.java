package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.sapi2.ui.LoginActivity;

/**
 * Messages of the login screen: 1 login result, 2 captcha result (arg1 1 for the user name tab, 0
 * for the phone tab; arg2 the errno), 3 check the bound phone of the uid in obj, 4 the phone
 * binding has ended.
 */
public final class LoginHandler extends Handler {
	final LoginActivity activity;

	public LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			LoginActivity.handleLoginCallback(activity, msg.arg1 == 1, msg.arg2, msg.obj);
			break;
		case 2:
			LoginActivity.handleCaptchaCallback(activity, msg.arg1 == 1, msg.arg2, msg.obj);
			break;
		case 3:
			LoginActivity.checkPhoneBound(activity, (String) msg.obj);
			break;
		case 4:
			// The login result is already set; bound or not, the login screen is done.
			activity.finish();
			break;
		default:
			break;
		}
	}
}
