/*
 * Calls the activity's reload on every click, exactly as RetryClickListener2 and
 * RetryClickListener22 do.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.VideoActivity;

public final class ReloadClickListener implements View.OnClickListener {
	final VideoActivity activity;
	
	public ReloadClickListener(VideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View paramView) {
		this.activity.reload();
	}
}
