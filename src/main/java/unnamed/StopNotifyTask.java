/*
 * Posted by notifyStop when playback advances or buffering ends; calls onBuffered.
 */
package unnamed;

final class StopNotifyTask implements Runnable {
    public final void run() {
        if( player.listener != null ) player.listener.onBuffered();
    }
    
    final VideoPlayer player;
    
    StopNotifyTask( VideoPlayer vp ) {
    	player=vp;
    }
}
