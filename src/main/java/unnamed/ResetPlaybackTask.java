/*
 * Posted during error recovery to put the listener into loading and zero its cache progress.
 */
package unnamed;

final class ResetPlaybackTask implements Runnable {
	@Override
	public final void run() {
		if( player.listener != null ) {
			player.listener.onLoading();
			player.listener.onCacheProgress( 0 );
		}
	}
	
	final VideoPlayer player;
	
	ResetPlaybackTask( VideoPlayer vp ) {
		player=vp;
	}
}
