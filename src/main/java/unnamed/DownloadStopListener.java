/*
 * Click listener that stops the download of the P2PDownloadView it was built with, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadStopListener implements View.OnClickListener {
	final P2PDownloadView view;

	public DownloadStopListener(P2PDownloadView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		P2PDownloadView.stopDownload(view);
	}
}
