/*
 * Posted by notifyError to report a fixed state value of 2 through the listener's onError.
 */
package unnamed;

final class PlayStateTask implements Runnable {
	@Override
    public final void run() {
		if( player.listener != null ) player.listener.onError( state );    
    }
	
	final VideoPlayer player;
    private final int state;
    
    PlayStateTask( VideoPlayer vp ) {
    	player=vp;
    	state =2;
    }
}
