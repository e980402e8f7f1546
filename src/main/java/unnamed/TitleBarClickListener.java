/*
 * Routes title bar taps for an EditableListFragment by the view's tag (navigation, search, edit
 * and cancel) and records stats for search and edit.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class TitleBarClickListener implements View.OnClickListener {

   TitleBarClickListener(final EditableListFragment owner) {
      this.owner = owner;
   }

   private final EditableListFragment owner;

   @Override
   public final void onClick(final View v) {
      // The tag must be an Integer view ID. A null tag fails when unboxed, and unknown IDs do
      // nothing.
      switch ((Integer) v.getTag()) {
         case R.id.titlebar_navigation:
            this.owner.activity2.showNavigation();
            break;
         case R.id.titlebar_search:
            this.owner.activity2.openSearch();
            
            // The returned instance is discarded; the track methods are called statically.
            StatsReporter.getInstance();
            StatsReporter.trackRankClick(this.owner.context, 10040);                
            
            break;
         case R.id.titlebar_edit:
            // Toggles into edit mode: the adapter, the bottom bar and the selection follow.
            this.owner.showErrorView();
            
            StatsReporter.getInstance();
            StatsReporter.trackEditClick(this.owner.context, 10043);
            
            break;
         case R.id.titlebar_cancel:
            this.owner.hideLoading();
            break;
      }

   }

}
