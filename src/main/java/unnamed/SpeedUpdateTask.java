/*
 * Passes one snapshot of the buffering percent and the speed in bytes per second to onCacheSpeed.
 */
package unnamed;

final class SpeedUpdateTask implements Runnable {
	@Override
	public final void run() {
		if( player.listener != null ) player.listener.onCacheSpeed( percent, speed );
	}
	
	private final int speed;
	private final int percent;
	final VideoPlayer player;
	
	SpeedUpdateTask( VideoPlayer vp, int per, int sp ) {
		player =vp;
		percent=per;
		speed  =sp;
	}
}
