/*
 * When the user confirms a delete in an EditableListFragment, removes the selected rows from the
 * adapter, has the presenter delete the selected items, resets selection and the bottom bar, and
 * shows the empty tips if nothing is left.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.PopupDialog.ReturnType;

final class DeleteConfirmListener implements PopupDialogResultListener {

   DeleteConfirmListener(final EditableListFragment owner) {
      this.owner = owner;
   }

   private final EditableListFragment owner;

   @Override
   public final void onResult(final ReturnType result, 
            final boolean disableMessageHint) {
      // Any result other than OK, such as cancel, leaves the list and selection as they were.
      if (result == ReturnType.OK) {
         this.owner.adapter.removeSelected();
         this.owner.presenter.deleteSelected(this.owner.items);
         this.owner.resetSelection();
         this.owner.updateBottomBar(this.owner.editMode);
         if (this.owner.adapter.getCount() == 0) {
            this.owner.emptyTips.setVisibility(View.VISIBLE);
         }
      }
   }

}
