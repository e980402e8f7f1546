/*
 * Gives the listener's onProgress a position in whole seconds, skipped while the user is seeking,
 * before preparation, or when isPlayable is false.
 */
package unnamed;

final class PositionUpdateTask implements Runnable {
	@Override
	public final void run() {
		if( (player.listener != null) && player.listener.isPlayable() && (player.userSeeking==false) && player.prepared )
			player.listener.onProgress( position, 0 ); 
	}
	
	final VideoPlayer player;
	private final int position;
	
	PositionUpdateTask( VideoPlayer vp, int pos ) {
		player  =vp;
		position=pos;
	}
}
