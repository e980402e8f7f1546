/*
 * Click listener that calls the social login activity's initData whenever the view it is set on is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.baidu.sapi2.ui.SocialLoginAcitivity;

public final class SocialLoginClickListener implements View.OnClickListener {
	final SocialLoginAcitivity activity;

	public SocialLoginClickListener(SocialLoginAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.initData();
	}
}
