/*
 * Applies an EditableListFragment adapter's reports to the page. An empty list leaves edit mode
 * and shows the empty tips. The selection state sets the select-all label. Action visibility
 * enables and colors the delete button. Item and visibility changes both end by refreshing the
 * bottom bar.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import com.baidu.movie.R;

final class EditModeListener implements EditStateListener {

   EditModeListener(final EditableListFragment owner) {
      this.owner = owner;
   }

   private final EditableListFragment owner;

   @Override
   public final void onHasItemsChanged(final boolean hasItems) {
      if (!hasItems) {
         this.owner.exitEditMode();
      }
      this.owner.emptyTips.setVisibility(hasItems ? View.GONE : View.VISIBLE);
      this.owner.updateBottomBar(this.owner.editMode);
   }

   @Override
   public final void onSelectionStateChanged(final int state) {
      this.owner.selectAllState = state;
      // Only state 2 shows the reverse-select label; any other value shows select all.
      if (this.owner.selectAllState != 2) {
         this.owner.selectAllButton.setText(R.string.select_all);
      } else {
         this.owner.selectAllButton.setText(R.string.select_reverse);
      }
   }

   @Override
   public final void onActionsVisibilityChanged(final boolean visible) {
      // Delete is enabled only in edit mode with actions visible, but its text color depends on
      // visible alone.
      this.owner.deleteButton.setEnabled(this.owner.editMode && visible);
      final ColorStateList usableButtonColors = this.owner.activity2.getResources().getColorStateList(R.drawable.button_delete_white_text);
      final ColorStateList unusableButtonColors = this.owner.activity2.getResources().getColorStateList(R.drawable.button_normal_white_text);
      this.owner.deleteButton.setTextColor(visible ? 
               usableButtonColors : unusableButtonColors);

      this.owner.updateBottomBar(this.owner.editMode);

   }

}
