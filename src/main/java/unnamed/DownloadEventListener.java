/*
 * Reloads data on the owning fragment when events arrive: a play-list update refetches the album
 * for the current video detail, and other ids are only logged.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.event.EventId;

final class DownloadEventListener implements EventListener
{
  final VideoDetailFragment owner;

  DownloadEventListener(final VideoDetailFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public final void onEvent(final EventId id, final Event event)
  {
    Log.d(VideoDetailFragment.TAG, "onEvent...id=" + id);
    switch (id)
    {
    default:
      return;
    case ePlayListUpdate:
      Log.d(VideoDetailFragment.TAG, "mEventListener...loadFromDB");
      owner.presenter.fetchAlbum(owner.videoDetail);
      return;
    case eTaskRemove:
      // A task removal recollects download indexes only once the download page has loaded or the
      // download database state is 1.
      if ((owner.downloadPageLoaded) || (owner.downloadDbState == 1))
      {
        Log.d(VideoDetailFragment.TAG, "mEventListener.loadDownloadsFromDB....");
        owner.presenter.collectDownloadIndexes(owner.videoDetail, owner.downloadList);
        return;
      }
      break;
    }
  }
}
