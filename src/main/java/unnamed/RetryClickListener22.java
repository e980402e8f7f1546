/*
 * Calls the activity's reload on every click, exactly as ReloadClickListener and
 * RetryClickListener2 do.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.VideoActivity;

public final class RetryClickListener22 implements View.OnClickListener {
	final VideoActivity activity;
	
	public RetryClickListener22(VideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View paramView) {
		this.activity.reload();
	}
}
