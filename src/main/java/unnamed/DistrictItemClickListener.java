/*
 * Handles a pick in the district drawer. It closes the drawer, posts a scroll of the list to that
 * district, and reports the district name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class DistrictItemClickListener implements AdapterView.OnItemClickListener {
	final CinemaListFragment fragment;
	
	DistrictItemClickListener(CinemaListFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        this.fragment.menuDrawer.closeMenu();
        // Posting defers the scroll until after this click and the close call return.
        this.fragment.handler.post(new DistrictScrollRunnable(this, pos));
        // pos indexes getDistrictNames, the same list given to the district menu in onLoadResult.
        String name =  (String)this.fragment.cinemaData.getDistrictNames().get(pos);
        StatLogManager.getInstance(this.fragment.context).reportClick(this.fragment.context, "影院", "切换城市区域", name);
    }
}
