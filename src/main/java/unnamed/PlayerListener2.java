/*
 * Receives every player event for one CyberPlayerController and turns most of them into handler
 * messages, apart from direct state changes on the controller. Buffering start and end (info 701
 * and 702), cache percent and seek completion become UI messages, and info 700 shows a toast.
 * Errors and early completions restart the same url while the network is available, at most twice
 * in a row; after that error 4 is posted. A full completion posts message 2.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.baidu.cyberplayer.core.player.BufferCacheListener;
import com.baidu.cyberplayer.core.player.BufferingListener;
import com.baidu.cyberplayer.core.player.CompletionListener;
import com.baidu.cyberplayer.core.player.ErrorListener;
import com.baidu.cyberplayer.core.player.InfoListener;
import com.baidu.cyberplayer.core.player.PlayerStateListener;
import com.baidu.cyberplayer.core.player.PreparedListener;
import com.baidu.cyberplayer.core.player.SeekCompleteListener;
import com.baidu.movie.R;
import com.baidu.video.VideoApplication;

/**
 * Listeners implementation
 * 
 */
final class PlayerListener2 implements CompletionListener, PreparedListener, ErrorListener,
		InfoListener, BufferingListener, SeekCompleteListener, BufferCacheListener, PlayerStateListener {
	
	final CyberPlayerController owner;
	
	/**
	 * Marks the player unprepared and complete under stateLock and wakes one waiter. Because
	 * onError and onCompletion call it first, stop2 then skips saving the position.
	 */
	final private void releaseLock() {	    	
	    	synchronized (owner.stateLock){
	    		owner.prepared = false;
	    		owner.playbackComplete = true;
	    		owner.stateLock.notify();
	    	}
	}
	
	private PlayerListener2(CyberPlayerController controller){
		owner = controller;
	}
	
	PlayerListener2(CyberPlayerController controller, byte marker) {
		this(controller);
	}
	
	  /**
     * Handles info event
     * 
     * @param what  The event type
     */
    @Override
    public final boolean onInfo(int what) {
    	
        // 701 and 702 reset bufferPercent to 0 and post 7 and 8, which call onLoading and
        // onBuffered.
        if (what == 701) {
            if (owner.messageHandler != null) {
                owner.messageHandler.sendMessage(7);
            }
            owner.bufferPercent = 0;
        }
        else if (what == 702) {
            if (owner.messageHandler != null) {
                owner.messageHandler.sendMessage(8);
            }
            owner.bufferPercent = 0;
        }
        
	    else if (what == 700) {
	    	Toast.makeText(VideoApplication.getInstance(), R.string.play_droping, Toast.LENGTH_SHORT).show();
	    }
        return false;
    }

    /**
     * Handles buffering event
     * 
     * @param what  The buffering progress
     */
    @Override
    public final void onBufferingUpdate(int what) {
        Log.v("video", "onBufferingUpdate " + what);
        if (owner.messageHandler != null) {
            owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(3, what, 0));
        }
    }

    /**
     * Handles playback error event
     * 
     * @param what  The event type
     * @param extra     The extra code
     */
    @Override
    public final boolean onError(int what, int extra) {
        Log.d("video", "onError " + what + " " + extra);
        releaseLock();
            
        if (! owner.released) {
	        if (!owner.released) {
	            owner.errorRetryCount++;
	            // With the network up and fewer than 3 failures, the cache percent is reset,
	            // loading is shown and the same url restarts. The jump grows by 10 for each
	            // failure after the first: failure 1 resumes at player.i() and failure 2 at
	            // player.i() plus 10. Failure 3 posts error 4.
	            if (NetworkUtil.isNetworkAvailable() && owner.errorRetryCount < 3) {
	                if (owner.messageHandler != null) {
	                    owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(6, 0, 0));
	                }
	                    
	                if (owner.messageHandler != null) {
	                    owner.messageHandler.sendMessage(7);
	                }
	                
	                int position = owner.player.i() 
	                		+ Math.max(0, (owner.errorRetryCount - 1) * 10);
	                // Cleared so that message 10 from startWithUrl can begin preparation again.
	                owner.prepareStarted = false;
	                
	                owner.player.l();
	                
	                owner.startWithUrl(owner.url, position);
	                
	            } else {
	                if (owner.messageHandler != null) {
	                	owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(5, 4, 0));
	                }
	            }
	        }
        }
        return true;
    }

    /**
     * Handle prepared event
     */
    @Override
    public final void onPrepared() {
    	Log.d("video", "onPrepared");
    	
        // Resetting here means the retry limit counts failures in a row.
        owner.errorRetryCount = 0;
        owner.prepared = true;
        if (owner.messageHandler != null) {
            owner.messageHandler.sendMessage(4);
        }
        // The pending seek is applied once and cleared, so a later prepare does not repeat it.
        if (owner.seekPosition != 0) {
			if (owner.player != null) {
				owner.player.a(owner.seekPosition);
			}
			owner.seekPosition = 0;
		}
    }

    /**
     * Handles completion event
     */
    @Override
    public final void onCompletion() {
    	Log.d("video", "onPlayerCompletion");
    		releaseLock() ;		
    	    
    	try {
	    	if (!owner.released) {
	            // Counts as the real end only when player.i() equals player.j(). Then lastPosition
	            // is reset and message 2 is posted. Any other completion goes through the same
	            // retry count and limit as onError.
	            if (owner.player.i() == owner.player.j()) {
	            	owner.lastPosition = 0;
	            	
	                if (owner.messageHandler != null) {
	                    owner.messageHandler.sendMessage(2);
	                }
	                return;
	            } else {
	                owner.errorRetryCount++;
	                if (NetworkUtil.isNetworkAvailable() && owner.errorRetryCount < 3) {
	                    if (owner.messageHandler != null) {
	                        owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(6, 0, 0));
	                    }
	                    
	                    if (owner.messageHandler != null) {
	                        owner.messageHandler.sendMessage(7);
	                    }
	                    
	                    int position = owner.player.i() 
	                    		+ Math.max(0, (owner.errorRetryCount - 1) * 10);
	                    owner.prepareStarted = false;
	                    
	                    owner.player.l();
	                    
	                    owner.startWithUrl(owner.url, position);
	                } else {
	                    if (owner.messageHandler != null) {
	                        owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(5, 4, 0));
	                    }
	                }
	            }
	        }
    	} catch (Exception e) {   		
    	}
    }

    /**
     * specify buffering event
     * 
     * @param percent  the percent of buffering
     */
	@Override
	public final void onPlayingBufferCache(int percent) {
        Log.v("video", "onPlayingBufferCache " + percent);
        if (owner.messageHandler != null) {
            owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(6, percent, 0));
        }
	}

    /**
     * Handles seek complete event
     */
	@Override
	public final void onSeekComplete() {
		Log.d("video", "onSeekComplete");
		if (owner.messageHandler != null) {
			// Restarts the progress tick that prepareUi stopped, after 500 ms, and reports the
			// seek through message 11.
			owner.messageHandler.sendMessageDelayed(1, 500L);
			owner.messageHandler.sendMessage(11);
		}
		if (owner.player != null) {
			owner.player.d();// resume playback after seek
		}
	}

}
