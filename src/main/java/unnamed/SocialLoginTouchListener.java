/*
 * Gives a touched view focus if it does not already have it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.sapi2.ui.SocialLoginAcitivity;

public final class SocialLoginTouchListener implements View.OnTouchListener {
	final SocialLoginAcitivity activity;

	public SocialLoginTouchListener(SocialLoginAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		// ACTION_DOWN (0) falls through to ACTION_UP (1), so both request focus. Returning false
		// lets the view still handle the touch as usual.
		case 0:

		case 1: if (!paramView.hasFocus())
			paramView.requestFocus();
		}

		return false;
	}
}
