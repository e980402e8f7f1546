/*
 * Calls the owning fragment's downloadEpisode with the stored position; PopupResultHandler posts
 * it to the UI thread after a confirmed popup.
 */
package unnamed;

final class PopupConfirmRunnable implements Runnable {
	final PopupResultHandler owner;
	private final int position;

	PopupConfirmRunnable(final PopupResultHandler handler, final int position) {
		owner = handler;
		this.position = position;
	}

	@Override
	public final void run() {
		owner.owner.downloadEpisode(position);
	}
}
