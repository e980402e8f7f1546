/*
 * Handles taps on a row's control area: a task in state 1 or 5 is stopped, one in state 2 or 4
 * goes through startDownload with its storage and network checks, and other states are ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.download.task.VideoTask;

final class ItemActionCallback implements ItemClickListener {
	final DownloadingFragment fragment;

	ItemActionCallback(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(View view, int position) {
		// Matches the Integer tag that getView puts on the control area.
		switch ((Integer) view.getTag()) {
		case R.id.task_ctrl_area:
			VideoTask localTask;
			if ((position < 0)
					|| (position >= fragment.adapter.getDataList().size())) {
				return;
			}
			localTask = fragment.downloadManager
					.find(((SelectableTask) fragment.adapter.getDataList().get(
							position)).task.getKey());

			switch (localTask.getState()) {
			case 1:
			case 5:
				fragment.downloadManager.stop(localTask);
				break;
			case 2:
				fragment.startDownload(localTask);
				break;
			case 4:
				fragment.startDownload(localTask);
				break;
			default:
				break;
			}
			break;
		}
	}
}
