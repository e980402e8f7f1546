/*
 * Receives broadcasts and, for a videotask_notify extra of 8, recollects the fragment's download
 * indexes through its presenter, under the loaded-page or database-state-1 condition.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class DownloadReloadReceiver extends BroadcastReceiver
{
  final VideoDetailFragment owner;

  DownloadReloadReceiver(final VideoDetailFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public final void onReceive(final Context context, final Intent intent)
  {
    // An intent without the extra reads as the default 5, so it is ignored.
    if (intent.getIntExtra("videotask_notify", 5) == 8)
    {
      if ((owner.downloadPageLoaded) || (owner.downloadDbState == 1))
      {
        Log.d(VideoDetailFragment.TAG, "mEventListener.loadDownloadsFromDB....");
        if (owner.presenter != null)
          owner.presenter.collectDownloadIndexes(owner.videoDetail, owner.downloadList);
      }
    }
    else
      return;
  }
}
