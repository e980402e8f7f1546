/*
 * Reacts to the task-list broadcast by its videotask_notify extra: 6 reloads the task list through
 * the controller, 7 only redraws the rows, and any other value is ignored, including the default 5
 * used when the extra is missing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadNotifyReceiver extends BroadcastReceiver {
	final DownloadingFragment fragment;

	DownloadNotifyReceiver(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		int intValue = intent.getIntExtra("videotask_notify", 5);
		if (intValue == 6) {
			if (fragment.controller != null) {
				fragment.controller.refreshTasks();
			}
			return;
		}
		final DownloadingAdapter localDownloadingAdapter;
		if ((intValue == 7) && (fragment.adapter != null)) {
			localDownloadingAdapter = fragment.adapter;
			localDownloadingAdapter.notifyDataSetChanged();
		}
	}
}
