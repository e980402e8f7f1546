/*
 * Handles a tap on an EditableListFragment row. Outside edit mode it opens the row's album; in
 * edit mode it flips the row's selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {

   ItemClickListener2(final EditableListFragment owner) {
      this.owner = owner;
   }

   private final EditableListFragment owner;

   @Override
   public final void onItemClick(final AdapterView a, final View v, 
            final int p, final long id) {
      
      // The row is cast to TaskItem before the mode check, so the cast happens in both modes.
      TaskItem item = (TaskItem) owner.adapter.getDataList().get(p);
      
      if (!this.owner.editMode) {
         EditableListFragment.openAlbum(this.owner, item.album);

      } else {
         this.owner.adapter.toggleItem(p);
      }
       
   }

}
