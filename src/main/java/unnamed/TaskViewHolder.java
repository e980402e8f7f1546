/*
 * Per-row cache of the name, speed and state TextViews filled by DownloadTaskAdapter.getView, also
 * keeping a reference to that adapter.
 */
package unnamed;

import android.widget.TextView;

final class TaskViewHolder {
	TextView nameView;
	TextView speedView;
	TextView stateView;
	final DownloadTaskAdapter adapter;

	TaskViewHolder(DownloadTaskAdapter downloadTaskAdapter) {
		this.adapter = downloadTaskAdapter;

		this.nameView = null;
		this.speedView = null;
		this.stateView = null;
	}
}
