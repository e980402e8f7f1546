/*
 * Polls once per second while the P2PDownloadView is not stopped. It queries the download manager
 * with the downloader's key, stores the first returned VideoTask on the view, and sends empty
 * message 0 to the view's adapter handler. Once the view reports stopped, no further delay is
 * scheduled, which ends the loop.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.VideoApplication;
import com.baidu.video.debug.P2PDownloadView;
import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.List;

public final class TaskRefreshHandler extends MessageHandler {
	final P2PDownloadView view;

	public TaskRefreshHandler(P2PDownloadView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message message) {
		if (!P2PDownloadView.isStopped(view)) {
			if (P2PDownloadView.getDownloader(view) != null) {
				List list = new ArrayList();
				list.add(P2PDownloadView.getDownloader(view).getKey());

				List localList = VideoApplication.getInstance().getDownloadManager()
						.multiQuery(list);
				if (!localList.isEmpty()) {
					P2PDownloadView.setTask(view, (VideoTask) localList.get(0));

					P2PDownloadView.getAdapter(view).sendEmptyMessage(0);
				}
			}
			// Rescheduled even when the downloader is null or the query returns nothing, so
			// polling continues until the view is stopped.
			sendDelayed(1000L);
		}
	}
}
