package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.sapi2.ui.PhoneRegistActivity;
import com.baidu.sapi2.ui.RegistActivity;

/**
 * Messages of a registration screen (RegistActivity or PhoneRegistActivity): 1 the check of the
 * typed data, 2 the captcha image, 3 the SMS code request (arg2 the errno).
 */
public final class RegistHandler extends Handler {
	final RegistActivity activity;
	final PhoneRegistActivity phoneActivity;

	public RegistHandler(RegistActivity activity) {
		this.activity = activity;
		this.phoneActivity = null;
	}

	public RegistHandler(PhoneRegistActivity activity) {
		this.activity = null;
		this.phoneActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity != null)
				RegistActivity.onRegistCheckResult(activity, msg.arg2);
			else
				PhoneRegistActivity.handleSubmitResult(phoneActivity, msg.arg2);
			break;
		case 2:
			if (activity != null)
				RegistActivity.onVerifyImageResult(activity, msg.arg2, msg.obj);
			else
				PhoneRegistActivity.handleCaptchaResult(phoneActivity, msg.arg2, msg.obj);
			break;
		case 3:
			if (activity != null)
				RegistActivity.onSmsCodeResult(activity, msg.arg2, msg.obj);
			else
				PhoneRegistActivity.handleRegisterResult(phoneActivity, msg.arg2, msg.obj);
			break;
		default:
			break;
		}
	}
}
