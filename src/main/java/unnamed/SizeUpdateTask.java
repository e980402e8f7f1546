/*
 * Runs the player's isSeekable layout toggle on the UI thread.
 */
package unnamed;

final class SizeUpdateTask implements Runnable {
	@Override
	public final void run() {
		player.isSeekable(0, 0);
	}
	
	final VideoPlayer player;
	
	SizeUpdateTask( VideoPlayer vp ) {
		player=vp;
	}
}
