/*
 * After the mobile-network warning, starts the given task, or every visible task when it is null,
 * only if the user pressed OK; any other answer changes nothing.
 */
package unnamed;

import com.baidu.video.download.task.VideoTask;
import com.baidu.video.ui.widget.PopupDialog;

final class PlayConfirmListener implements PopupDialogResultListener {
	final DownloadingFragment fragment;

	private final VideoTask task;

	PlayConfirmListener(DownloadingFragment fragment, VideoTask task) {
		this.fragment = fragment;
		this.task = task;
	}

	@Override
	public final void onResult(PopupDialog.ReturnType returnType, boolean movie) {
		if (PopupDialog.ReturnType.OK == returnType) {
			if (task == null) {
				fragment.downloadManager.startAllVisible();
			} else {
				fragment.downloadManager.start(task);
			}
		}
	}
}
