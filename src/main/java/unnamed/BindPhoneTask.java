package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.sapi2.ui.BindPhoneActivity;

/**
 * Binds the phone number to the account at the phone-binding service; on success the number is
 * kept (preferences "bdvideo") and handed back as the extra "bound_phone".
 */
public final class BindPhoneTask extends AsyncTask<Void, Void, Boolean> {
	final BindPhoneActivity activity;
	final String uid;
	final String phone;

	public BindPhoneTask(BindPhoneActivity activity, String uid, String phone) {
		this.activity = activity;
		this.uid = uid;
		this.phone = phone;
	}

	@Override
	protected void onPreExecute() {
		BindPhoneActivity.getBindButton(activity).setEnabled(false);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return PhoneBindingHelper.bindPhone(uid, phone);
	}

	@Override
	protected void onPostExecute(Boolean bound) {
		BindPhoneActivity.getBindButton(activity).setEnabled(true);
		if (!bound) {
			Toast.makeText(activity, SapiResourceIds.sapi_network_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.getSharedPreferences("bdvideo", Context.MODE_PRIVATE).edit().putString("bound_phone_number", phone).commit();
		Intent data = new Intent();
		data.putExtra("bound_phone", phone);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
