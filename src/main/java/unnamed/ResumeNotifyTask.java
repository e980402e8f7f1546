/*
 * Posted by notifyResume, on stalls and buffering starts, to call onLoading.
 */
package unnamed;

final class ResumeNotifyTask implements Runnable {
	@Override
    public final void run() {
		if( player.listener != null ) player.listener.onLoading();
    }
    
    final VideoPlayer player;
    
    ResumeNotifyTask( VideoPlayer vp ) {
    	player=vp;
    }
}
