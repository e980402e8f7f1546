/*
 * Runs on the UI thread, posted by ClearDialogCallback, and starts the owner fragment's download
 * at the stored index.
 */
package unnamed;

final class ClearDialogRunnable implements Runnable {
	final ClearDialogCallback parent;
	private final int index;

	ClearDialogRunnable(ClearDialogCallback parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	@Override
	public void run() {
		this.parent.owner.startDownload(index);
	}
}
