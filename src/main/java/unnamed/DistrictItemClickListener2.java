package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class DistrictItemClickListener2 implements AdapterView.OnItemClickListener {
	final CinemaScheduleFragment owner;

	DistrictItemClickListener2(CinemaScheduleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view,
			int position, long id) {
		owner.drawer.closeMenu();
		// The scroll is posted, so it runs after this click handler returns and drawer.closeMenu() has
		// been called.
		owner.handler.post(new DistrictScrollRunnable2(this,position));
		StatsReporter.getInstance();
		StatsReporter.trackStringEvent(owner.context, "影院排期_区域切换点击");
	}
}
