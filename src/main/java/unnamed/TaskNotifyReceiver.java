/*
 * Receives the task-list refresh broadcast registered in DownloadedFragment.onCreate and asks the
 * fragment's loader to reload.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TaskNotifyReceiver extends BroadcastReceiver {

   TaskNotifyReceiver(final DownloadedFragment owner) {
      super();
      this.owner = owner;
   }

   private final DownloadedFragment owner;

   @Override
   public final void onReceive(final Context context, final Intent intent) {
      // A missing extra reads as 5, and only 6 starts a reload. A null loader means the fragment's
      // view was never built.
      int what = intent.getIntExtra("videotask_notify", 5);
      switch (what) {
         case 6:
            // 下载任务列表更新
            if (this.owner.listLoader != null) {
               this.owner.listLoader.reload();
            }
      }

   }

}
