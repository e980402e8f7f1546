/*
 * Rebuilds the loader's shared items list from the download manager's visible tasks. It keeps only
 * tasks in state 3 and carries over each kept task's selection. It then sends message 0 so
 * DownloadedFragment copies the list into its adapter.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.download.task.VideoTask;

import java.util.LinkedList;
import java.util.List;

final class ReloadTask extends AsyncWorkTask {

   ReloadTask(final DownloadedListLoader owner) {
      super();
      this.owner = owner;
   }

   private final DownloadedListLoader owner;

   @Override
   public final void work() {
      // The lock is held through the rebuild and the send, so handleMessage, which locks the same
      // list, never copies a half-filled one.
      synchronized (this.owner.items) {
         List<VideoTask> downloadings = this.owner.downloadManager.getAllVisible();
         List newItems = new LinkedList();
         // A null result leaves the list empty after the clear below.
         if (downloadings != null) {
            for (VideoTask vt : downloadings) {
               if (vt.getState() == 3) {
                  SelectableTask item = new SelectableTask();
                  item.task = vt;
                  
                  // keep the checked state of tasks that were already listed
                  for (SelectableTask di2 : (List<SelectableTask>) this.owner.items) {
                     // Tasks are matched by key. For n new and m old tasks this takes up to n
                     // times m comparisons.
                     if (di2.task!=null && vt!=null && di2.task.getKey().equals(vt.getKey())) {
                        item.setSelected(di2.isSelected());
                        break;
                     }
                  }
                  
                  newItems.add(item);
               }
            }
         }
         
         // The list is replaced only after the new one is complete, because the old entries are
         // read above for their selection.
         this.owner.items.clear();
         this.owner.items.addAll(newItems);
         this.owner.handler.sendMessage(Message.obtain(this.owner.handler, 0));
      }
   }
   
   
}
