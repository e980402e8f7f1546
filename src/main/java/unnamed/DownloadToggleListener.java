/*
 * Click listener that toggles the download of its P2PDownloadView on each click, ignoring which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadToggleListener implements View.OnClickListener {
	final P2PDownloadView view;

	public DownloadToggleListener(P2PDownloadView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		P2PDownloadView.toggleDownload(view);
	}
}
