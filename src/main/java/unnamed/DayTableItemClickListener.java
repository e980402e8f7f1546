/*
 * Reacts to the day table: a date position swaps in that day's fragment, and a type text reapplies
 * the current type to the shown day and logs a stats event.
 */
package unnamed;

final class DayTableItemClickListener implements DayTableItemListener {
	final MovieScheduleFragment owner;

	DayTableItemClickListener(MovieScheduleFragment owner) {
		
		this.owner = owner;
	}

	@Override
	public void onPositionSelected(int position) {
		owner.showDayFragment(position);
	}

	@Override
	public void onTextSelected(String text) {
		if (owner.dayFragment != null)
			owner.dayFragment.selectDistrict(owner.dayTable.getCurrentType());
		StatsReporter.getInstance();
		StatsReporter.trackStringEvent(owner.context, "影院排期_" + text + "按钮点击");
	}
}
