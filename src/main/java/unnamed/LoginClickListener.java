/*
 * Starts login through the activity on each click, then reports the click to statistics with code
 * 10040, as LoginClickListener2 and LoginClickListener3 also do.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.VideoActivity;

public final class LoginClickListener implements View.OnClickListener {
	final VideoActivity activity;
	
	public LoginClickListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.login();
		StatsReporter.getInstance();
		StatsReporter.trackRankClick(this.activity, 10040);
	}
}
