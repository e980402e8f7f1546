/*
 * Click listener holding a P2PSettingView reference; its onClick takes no action.
 */
package unnamed;

import android.view.View;

import com.baidu.video.debug.P2PSettingView;

public final class SettingFirstClickListener implements View.OnClickListener {
	final P2PSettingView view;

	public SettingFirstClickListener(P2PSettingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
	}
}
