package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class TitleBarClickListener implements View.OnClickListener {

   TitleBarClickListener(final CollectFragment owner) {
      this.owner = owner;
   }

   private final CollectFragment owner;

   @Override
   public final void onClick(final View v) {
      // The view's tag must hold an Integer view id; a null or non-Integer tag throws on the cast
      // or unboxing.
      switch ((Integer) v.getTag()) {
         case R.id.titlebar_navigation:
            this.owner.activity2.showNavigation();
            break;
         case R.id.titlebar_search:
            this.owner.activity2.showSearch();
            
            StatsReporter.getInstance();
            // trackRankClick is called statically, so the getInstance result above is not used.
            StatsReporter.trackRankClick(this.owner.appContext, 10040);                
            
            break;
         case R.id.titlebar_edit:
            // Enter edit mode before showing the edit bar, so the selection state refreshed below
            // reflects edit mode.
            this.owner.editableList.setEditMode(true);
            this.owner.editBar.setVisibility(View.VISIBLE);
            this.owner.bottomShadow.setVisibility(View.VISIBLE);
            this.owner.refreshSelectionState();
            
            StatsReporter.getInstance();
            StatsReporter.trackEditClick(this.owner.appContext, 10043);
            
            break;
         case R.id.titlebar_cancel:
            this.owner.onEditCancelClick();
            break;
      }

   }

}
