package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.sapi2.ui.BindPhoneActivity;
import com.baidu.sapi2.ui.LoginActivity;

/**
 * After a login: asks the phone-binding service for the account's phone. With one the login screen
 * closes; without one the bind-phone screen opens (request 4 of the login screen).
 */
public final class CheckPhoneBoundTask extends AsyncTask<Void, Void, String> {
	final LoginActivity activity;
	final String uid;

	public CheckPhoneBoundTask(LoginActivity activity, String uid) {
		this.activity = activity;
		this.uid = uid;
	}

	@Override
	protected String doInBackground(Void... params) {
		return PhoneBindingHelper.fetchBoundPhone(activity, uid);
	}

	@Override
	protected void onPostExecute(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			activity.finish();
			return;
		}
		Intent intent = new Intent(activity, BindPhoneActivity.class);
		intent.putExtra("baidu_uid", uid);
		activity.startActivityForResult(intent, 4);
	}
}
