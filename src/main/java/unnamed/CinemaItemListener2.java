/*
 * Routes selections from ScheduleListAdapter: a header action (isAll true) toggles the district
 * drawer, and a cinema row opens that cinema's schedules with the fragment's current district and
 * subarea.
 */
package unnamed;

final class CinemaItemListener2 implements ItemSelectListener {
	//影院排期
	final CinemaScheduleFragment owner;

	CinemaItemListener2(CinemaScheduleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(int groupPosition, int childPosition, boolean isAll) {
		if (isAll) {
			//选下拉菜单
            owner.drawer.toggleMenu();
		} else {
			Cinema cinema = owner.adapter.getChild(groupPosition, childPosition);
			owner.getNavigationActivity().openCinemaSchedules(cinema.getCinemaId(), cinema.getCinemaName(), owner.dataSource.getDistrict(), owner.dataSource.getSubarea());
		}
	}
}
