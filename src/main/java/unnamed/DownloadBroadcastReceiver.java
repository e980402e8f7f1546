/*
 * Refreshes the detail page's downloaded-episode marks when a broadcast's videotask_notify value
 * is 8 (it defaults to 5 when absent) and the detail came from cache or the download state is 1.
 */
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
		if (intent.getIntExtra("videotask_notify",
				5) == 8
				&& (owner.mIsLoadedFromCache || owner.mDownloadDbState == 1)) {
			Log.d(MovieDetailFragment.TAG,
					"mEventListener.loadDownloadsFromDB....");
			if (owner.mMovieDetailLoader != null) {
				owner.mMovieDetailLoader.markDownloadedEpisodes(owner.mVideoDetail, owner.mDownloadList);
			}

		}
	}
}
