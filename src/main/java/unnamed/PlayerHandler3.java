/*
 * Applies the controller's messages: every listener event and control request arrives as a message
 * code. Each code updates the shared fields of CyberPlayerController and is forwarded to its
 * PlayerCallback3. Message 1 is a self-repeating one-second tick that measures download speed and
 * reports progress, and codes 9 and 10 together start preparation once. Any exception thrown while
 * handling a message is caught and dropped.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.Message;
import android.util.Log;

// cyberplayer message handler
final class PlayerHandler3 extends MessageHandler {
	final CyberPlayerController owner;

	PlayerHandler3(CyberPlayerController controller){
		owner = controller;
	}
	
	@Override
	public final void handleMessage(Message msg) {

        try {
			switch (msg.what) {	            
	            case 1: // speed and progress update
	                long rxBytes = TrafficStats.getTotalRxBytes();
	                // Speed is bytes received since the previous tick divided by elapsed
	                // milliseconds, times 1000, so 200000 bytes over 800 ms gives 250000. On the
	                // first tick both previous values are 0, so the result is near 0. A counter
	                // that went backwards skips the speed update for that tick.
	                if (rxBytes >= owner.lastRxBytes) {
	                    long rxSpeed = rxBytes - owner.lastRxBytes;
	                    owner.lastRxBytes = rxBytes;
	                    
	                    long currTime = System.currentTimeMillis();
	                    owner.speed = (int)(((double)rxSpeed / (currTime - owner.lastSpeedTime)) * 1000.0);
                        Log.i(owner.getClass().getName(), "speed " + owner.speed);
	                    owner.lastSpeedTime = currTime;
	                    
	                    if (owner.playerViewCallback != null) {
	                        owner.playerViewCallback.onCacheSpeed(owner.bufferPercent, owner.speed);
	                    }
	                }
	                
	                // The tick reposts itself every 1000 ms. It stops only when the player or
	                // callback is gone or when cancelSpeedUpdate removes it.
	                if (owner.player != null && owner.playerViewCallback != null) {
	                    if (! owner.playerViewCallback.isPlayable()) {
	                        owner.messageHandler.sendMessageDelayed(1, 1000L);
	                        return;
	                    }
	
		            	boolean rightPlaying = owner.player.h();
	                	if (! rightPlaying) {
	                		owner.messageHandler.sendMessageDelayed(1, 1000L);
	                		break;
	                	}
	                    
	                    // Duration is read again on each tick before progress is reported.
	                    owner.duration = owner.player.j();
	                    owner.playerViewCallback.onProgress(owner.player.i(), owner.duration);
	                    owner.messageHandler.sendMessageDelayed(1, 1000L);
	                }
	                break;
	
	            case 3: // buffering update
	                if (owner.player != null) {
	                }
	                break;
	
	            case 2: // playback finished
	                owner.player.k();
	                
	                if (owner.player != null && owner.playerViewCallback != null) {
	                	owner.playerViewCallback.onBackPressed();
	                }
	                break;
	                
	            case 10: // start requested
	                Log.d(owner.getClass().getName(), "CMD_START");
	                // Whichever of codes 10 and 9 arrives second calls player.c(), and
	                // prepareStarted keeps this to one call until a retry clears it.
	                if (owner.surfaceReady && ! owner.prepareStarted) {
	                    Log.e(owner.getClass().getName(), "prepareAsync");
	                    Log.e(owner.getClass().getName(), ((Long)Thread.currentThread().getId()).toString());
	
	                    owner.player.c();
	                    owner.prepareStarted = true;
	                }
	                break;
	
	            case 9: // surface created
	                Log.d(owner.getClass().getName(), "CMD_SURFACE_CREATED");
	                owner.surfaceReady = true;
	                // Counterpart of case 10 for a surface that arrives after the start request.
	                if (owner.startRequested && ! owner.prepareStarted) {
	                    Log.e(owner.getClass().getName(), "prepareAsync");
	                    Log.e(owner.getClass().getName(), ((Long)Thread.currentThread().getId()).toString());
	
	                    owner.player.c();
	                    owner.prepareStarted = true;
	                }
	                break;
	
	            case 4: // prepared
	                if (owner.player != null) {
	                    owner.player.d();
	                    
	                    if (owner.playerViewCallback != null) {
	                    	// Duration is read from the player only if still 0, then passed to
	                    	// onDurationKnown.
	                    	if (owner.duration == 0) {
	                    		owner.duration = owner.player.j();
	                    	}
	                        owner.playerViewCallback.onDurationKnown(owner.duration);
	                    }
	                }
	                break;
	                
	            case 5: // error
	                // arg1 carries the error code. startWithUrl and the exhausted-retry path in
	                // PlayerListener2 both send 4.
	                if (owner.player != null && owner.playerViewCallback != null) {
	                    owner.player.k();
	                    
	                    owner.playerViewCallback.onError(msg.arg1);
	                }
	                break;
	                
	            case 6: // buffer cache percent
	                // bufferPercent is kept so the speed tick can report it together with the
	                // speed.
	                owner.bufferPercent = msg.arg1;
	                owner.playerViewCallback.onCacheSpeed(msg.arg1, owner.speed);
	                break;
	                
	            case 7: // buffering started
	                owner.playerViewCallback.onLoading();
	                break;
	                
	            case 8: // buffering ended
	                owner.playerViewCallback.onBuffered();
	                break;
	                
	            case 11: // seek complete
	                if (owner.playerViewCallback != null) {
	                    owner.playerViewCallback.onSeekComplete();
	                }
	                break;
						
			}
        } catch (Exception e) {}
	
	}
}
