/*
 * Removes from the download manager each task whose SelectableTask is marked selected in the
 * loader's shared list.
 */
package unnamed;

final class DeleteTask extends AsyncWorkTask {

   DeleteTask(final DownloadedListLoader owner) {
      super();
      this.owner = owner;
   }

   private final DownloadedListLoader owner;

   @Override
   public final void work() {
      // ReloadTask takes the same lock, so a reload cannot rebuild the list during this walk.
      synchronized (this.owner.items) {
         
         for (Object obj : this.owner.items) {
            SelectableTask item = (SelectableTask)obj;
            if (item.isSelected()) {
               this.owner.downloadManager.remove(item.task);
            }
         }
         
      }
   }
   
   
}
