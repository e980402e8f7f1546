package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Broadcast receiver.
 */
final class DownloadBroadcastReceiver extends BroadcastReceiver {
	final MovieDetailFragment owner;

	DownloadBroadcastReceiver(MovieDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		// A missing extra defaults to 5, which never equals 8. A reload needs notify 8 plus either
		// a pending load or downloadDbState 1.
		if (intent.getIntExtra("videotask_notify",
				5) == 8
				&& (owner.loadPending || owner.downloadDbState == 1)) {
			Log.d(MovieDetailFragment.TAG14,
					"mEventListener.loadDownloadsFromDB....");
			if (owner.detailAdapter != null) {
				owner.detailAdapter.loadDownloadsFromDB(owner.videoDetail, owner.downloadList);
			}

		}
	}
}
