/*
 * Handles the answer to the radar prompt. When refresh is set, it marks the first radar prompt as
 * done and opens the radar whatever the answer. Otherwise a checked box opens the given URL and an
 * unchecked one shows a not-enabled toast.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PopupDialog;

public final class RadarDialogCallback implements PopupDialogResultListener {
	final VideoActivity activity;
	private final boolean refresh;
	private final String url;
	
	public RadarDialogCallback(VideoActivity activity, boolean refresh, String url) {
		this.activity = activity;
		this.refresh = refresh;
		this.url = url;
	}
	
	@Override
	public final void onResult(PopupDialog.ReturnType beSelected, boolean checkboxState) {
		if (this.refresh) {
			VideoActivity.getSettings(this.activity).markFirstInRadarVersionDone();
			VideoActivity.openRadar(this.activity);
		} else {
			if (checkboxState) {
				VideoActivity.openRadarUrl(this.activity, this.url);
			} else {
				// The page shown before stays, and so does its menu row: the prompt did not leave it.
				Toast.makeText(this.activity, this.activity.getString(R.string.radar_not_enable), Toast.LENGTH_LONG).show();
			}
		}
		// Runs on both branches, so even with refresh set the stored radar setting follows the
		// checkbox.
		VideoActivity.getSettings(this.activity).setSettingsRadarEnable(checkboxState);
	}
}
