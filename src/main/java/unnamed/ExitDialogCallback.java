/*
 * Acts on the exit dialog only when OK is chosen. With the box unchecked, downloads stop, the
 * process is killed unless a self-update is running, and the service is not kept. With the box
 * checked, downloads move to the foreground and the service is kept without killing the process.
 * In both cases the activity then finishes.
 */
package unnamed;

import com.baidu.video.VideoApplication;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PopupDialog;
import com.baidu.vslib.update.UpdateManager;

public final class ExitDialogCallback implements PopupDialogResultListener {
	final VideoActivity activity;
	
	public ExitDialogCallback(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(PopupDialog.ReturnType beSelected, boolean checkboxState) {
		try {
			if (beSelected == PopupDialog.ReturnType.OK) {
				if (!checkboxState) {
					VideoApplication.getInstance().getDownloadManager().stopService();
					boolean selfUpdate = UpdateManager.isUpdating(AppConstants.serverAppName);
					if (selfUpdate) {
						VideoActivity.setKillProcess(this.activity, false);
					} else {
						VideoActivity.setKillProcess(this.activity, true);
					}
					VideoActivity.setKeepService(this.activity, false);
					activity.finish();
				} else {
					VideoApplication.getInstance().getDownloadManager().startForeground();
					VideoActivity.setKillProcess(this.activity, false);
					VideoActivity.setKeepService(this.activity, true);
					activity.finish();
				}
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, so a failure before finish leaves the
			// activity open.
			e.printStackTrace();
		}
	}
}
