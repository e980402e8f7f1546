/*
 * Scrolls the fragment's list to the group at the clicked district menu position, header included;
 * DistrictItemClickListener2 posts it.
 */
package unnamed;

final class DistrictScrollRunnable2 implements Runnable {
	final DistrictItemClickListener2 owner;
	private final int position;

	DistrictScrollRunnable2(DistrictItemClickListener2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		owner.owner.listView.setSelectionWithHeaders(this.position);
	}
}
