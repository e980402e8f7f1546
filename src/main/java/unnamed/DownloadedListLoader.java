/*
 * Gives the fragment's shared items list and the app's DownloadManager to the tasks that reload or
 * delete downloads.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;

import java.util.LinkedList;
import java.util.List;

public final class DownloadedListLoader extends BaseController {

   DownloadedListLoader(final Context context, final Handler handler, final List items) {
      super(context, handler);
      this.context = context;
      this.items = items;
      this.downloadManager = VideoApplication.getInstance().getDownloadManager();
   }

   DownloadManager downloadManager = null;

   List items = new LinkedList();

   /**
    * Each call starts a new ReloadTask. Overlapping reloads wait on the list's lock inside work.
    */
   public final void reload() {
      new ReloadTask(this).start();
   }

}
