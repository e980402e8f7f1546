package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.sapi2.ui.BindPhoneActivity;

/**
 * The bind button of the bind-phone screen: binds the number typed in.
 */
public final class BindPhoneSubmitListener implements View.OnClickListener {
	final BindPhoneActivity activity;

	public BindPhoneSubmitListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String phone = BindPhoneActivity.getPhoneEditText(activity).getText().toString().trim();
		if (!TextUtils.isEmpty(phone))
			BindPhoneActivity.startBindPhone(activity, BindPhoneActivity.getUid(activity), phone);
	}
}
