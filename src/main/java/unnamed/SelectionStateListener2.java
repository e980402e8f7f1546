/*
 * Applies DownloadedAdapter's reports to DownloadedFragment. An empty list clears edit mode and
 * shows the no-download tips. The selection state sets the select-all label. Action visibility
 * enables and colors the delete button, and the bottom bar is refreshed.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import com.baidu.movie.R;

final class SelectionStateListener2 implements EditStateListener {

   SelectionStateListener2(final DownloadedFragment owner) {
      this.owner = owner;
   }

   private final DownloadedFragment owner;

   @Override
   public final void onHasItemsChanged(final boolean hasItems) {
	   if (!hasItems) {
		   // The flag is cleared before updateBottomBar, so that call hides the edit bar and
		   // shadow.
		   this.owner.editMode = false;
	   }
	   this.owner.tipsLayout.setVisibility(hasItems ? View.GONE : View.VISIBLE);
	   this.owner.updateBottomBar(this.owner.editMode);
   }

   @Override
   public final void onSelectionStateChanged(final int state) {
      // Stored as the fragment's selectAllState, which DownloadedFragment.onClick tests for 2.
      this.owner.selectAllState = state;
      if (this.owner.selectAllState != 2) {
         this.owner.selectAllButton.setText(R.string.select_all);
      } else {
         this.owner.selectAllButton.setText(R.string.select_reverse);
      }
   }

   @Override
   public final void onActionsVisibilityChanged(final boolean visible) {
      // Enabled only in edit mode with actions visible. The text color depends on visible alone,
      // and both colors come from the fragment's resources.
      this.owner.deleteButton.setEnabled(this.owner.editMode && visible);
      final ColorStateList usableButtonColors = this.owner.getResources().getColorStateList(R.drawable.button_delete_white_text);
      final ColorStateList unusableButtonColors = this.owner.getResources().getColorStateList(R.drawable.button_normal_white_text);
      this.owner.deleteButton.setTextColor(visible ? 
               usableButtonColors : unusableButtonColors);

      this.owner.updateBottomBar(this.owner.editMode);
   }

}
