/*
 * Handles a tap on a downloaded row. Outside edit mode it copies the task's name, referer, page
 * URL, type, episode and album data into a new VideoItem2 and Album and opens the player. In edit
 * mode it flips the row's selection.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.download.task.VideoTask;

final class DownloadedItemClickListener implements AdapterView.OnItemClickListener {

   DownloadedItemClickListener(final DownloadedFragment owner) {
      this.owner = owner;
   }

   private final DownloadedFragment owner;

   @Override
   public final void onItemClick(final AdapterView a, final View v, final int p, final long id) {
      if (!this.owner.editMode) {
         Log.d(DownloadedFragment.TAG5, "startPlay.position=" + p);

         // p is used directly as the index into the adapter's data list.
         final VideoTask task = ((SelectableTask) this.owner.adapter.getDataList().get(p)).task;
         final VideoItem2 vi2 = PlayItemFactory.createItem(false).asVideo();
         vi2.name = task.getName();
         vi2.referer = task.getReferer();
         vi2.pageUrl = task.getPageUrl();
         vi2.type = task.getVideoType();
         vi2.episode = task.getEpisode();
         final Album album = new Album();
         album.currentVideo = vi2;
         album.id = task.getAlbumId();
         album.title = task.getAlbumName();
         album.refer = task.getReferer();
         album.type = vi2.type;
         // The video and the album point at each other before both go to the player.
         vi2.task = album;
         PlayerLauncher.launchPlayer(this.owner.activity, album, vi2);
      } else {

         this.owner.adapter.toggleItem(p);
      }
   }

}
