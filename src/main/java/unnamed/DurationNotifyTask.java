/*
 * Posted to the container to give the listener the duration in seconds once preparation completes.
 */
package unnamed;

final class DurationNotifyTask implements Runnable {
	@Override
    public final void run() {
		if( player.listener != null ) player.listener.onDurationKnown( player.duration );
	}
	
    final VideoPlayer player;
    
    DurationNotifyTask( VideoPlayer vp ) {
    	player=vp;
    }
}
