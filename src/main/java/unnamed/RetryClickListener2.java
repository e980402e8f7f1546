/*
 * Calls the activity's reload on every click, exactly as ReloadClickListener and
 * RetryClickListener22 do.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.VideoActivity;

public final class RetryClickListener2 implements View.OnClickListener {
	final VideoActivity activity;
	
	public RetryClickListener2(VideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View paramView) {
		this.activity.reload();
	}
}
