/*
 * Posted when playback completes; calls the listener's onBackPressed if a listener is set.
 */
package unnamed;

final class StartNotifyTask implements Runnable {
	@Override
    public final void run() {
		if( player.listener != null ) player.listener.onBackPressed();
    }
    
    final VideoPlayer player;
    
    StartNotifyTask( VideoPlayer vp ) {
    	player=vp;
    }
}
