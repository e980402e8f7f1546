package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {

   ItemClickListener2(final CollectFragment owner) {
      this.owner = owner;
   }

   private final CollectFragment owner;

   @Override
   public final void onItemClick(final AdapterView a, final View v, 
            final int p, final long id) {
      
      // The position indexes the adapter's own item list, so it must match the rows the adapter
      // currently shows.
      SelectableItem item = (SelectableItem) owner.adapter.getItemList().get(p);
      
      // Outside edit mode a tap plays the item; in edit mode the same tap only toggles its checked
      // state.
      if (!this.owner.editMode) {
         CollectFragment.play(this.owner, item.video);

      } else {
         this.owner.adapter.toggleItem(p);
      }
       
   }

}
