/*
 * Handles the answer to the delete dialog that DownloadedFragment.onClick opens. On OK it removes
 * the checked rows from the adapter, starts a DeleteTask over the loader's list, clears what is
 * still selected, and leaves edit mode once the list is empty.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.PopupDialog.ReturnType;

final class DeleteDialogListener implements PopupDialogResultListener {

   DeleteDialogListener(final DownloadedFragment owner) {
      this.owner = owner;
   }

   private final DownloadedFragment owner;

   @Override
   public final void onResult(final ReturnType result, 
            final boolean disableMessageHint) {
      if (result == ReturnType.OK) {
         // This must run before showErrorView. The removed SelectableTask objects are shared with
         // the loader's list and keep their selected flag there, so DeleteTask can still find
         // them. Clearing the selection first would leave nothing to delete.
         this.owner.adapter.getHeaderView();
         new DeleteTask(this.owner.listLoader).start();
         this.owner.showErrorView();
         this.owner.updateBottomBar(this.owner.editMode);
         if (this.owner.adapter.getCount() == 0) {
        	 this.owner.editMode = false;
        	 this.owner.adapter.setEditMode(this.owner.editMode);
        	 this.owner.tipsLayout.setVisibility(View.VISIBLE);
		}
      }
   }

}
