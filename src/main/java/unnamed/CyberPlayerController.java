/*
 * Drives one video player on a surface placed inside a given RelativeLayout and reports to a
 * PlayerCallback3. start builds the player, surface and listener, and startWithUrl sets the source
 * and posts message 10. PlayerHandler3 begins preparation once both a start request and a created
 * surface (message 9) have arrived, in either order. Player events come in through PlayerListener2
 * and become handler messages that update the callback. pause tears everything down but keeps url
 * and lastPosition so resume can rebuild and restart there, while stop also lets go of the
 * container and callback.
 */
package unnamed;

import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.cyberplayer.core.player.BufferCacheListener;
import com.baidu.cyberplayer.core.player.BufferingListener;
import com.baidu.cyberplayer.core.player.CompletionListener;
import com.baidu.cyberplayer.core.player.CyberPlayer;
import com.baidu.cyberplayer.core.player.ErrorListener;
import com.baidu.cyberplayer.core.player.InfoListener;
import com.baidu.cyberplayer.core.player.PreparedListener;
import com.baidu.cyberplayer.core.player.SeekCompleteListener;
import com.baidu.cyberplayer.core.player.VideoSurfaceView;
import com.baidu.video.VideoApplication;

/**
 * PlayerController implementation using CyberPlayer
 */
final class CyberPlayerController implements PlayEngine {
    /**
     * Position to jump to once prepared. PlayerListener2.onPrepared applies it and resets it to 0,
     * so 0 means no seek.
     */
    int seekPosition;
	
	PlayerListener2 listener = null;
    CyberPlayer player = null;
    VideoSurfaceView surfaceView = null;
    private RelativeLayout container;
    
    PlayerCallback3 playerViewCallback = null;
    
    /**
     * Monitor that PlayerListener2 notifies after it clears prepared and sets playbackComplete.
     */
    Object stateLock = new Object();
    
    /**
     * surfaceReady and startRequested are the two conditions for starting preparation, and
     * prepareStarted keeps it to one start per source.
     */
    boolean surfaceReady = false;
    boolean prepared = false;
    boolean playbackComplete = false;
    boolean prepareStarted = false;
    /**
     * Set by pause and cleared by resume. While it is set, startWithUrl only records url and
     * position.
     */
    private boolean stoppedForActivity = false;
    /**
     * Set by pause and stop and cleared by start. Once it is set, the error and completion
     * handlers no longer retry.
     */
    boolean released = false;

    int duration = 0;
    int lastPosition = 0;
    /**
     * Counts failures since the last successful prepare. A retry is attempted only while it stays
     * below 3.
     */
    int errorRetryCount = 0;
    String url = "";
    /**
     * Toggled by isSeekable and reset to false whenever the surface is created.
     */
    boolean displayModeFlag = false;
    
    MessageHandler messageHandler = new PlayerHandler3(this);
    
    boolean startRequested = false;
    int speed = 0;
    int bufferPercent = 0;
    
    /**
     * Previous total received-byte count and time, used by message 1 to compute download speed.
     */
    long lastRxBytes = 0;
    long lastSpeedTime = 0;
    
    CyberPlayerController(PlayerCallback3 callback, RelativeLayout relativeLayout) {
    	this.container = relativeLayout;
        this.playerViewCallback = callback;
    }
   
    /**
     * Initializes SDK environment, creates CybperPlayer and a surface for rendering video
     */
    @Override
    public final void start() {
        Log.d(getClass().getName(), "create");

        // 验证ak/sk，以启动后续服务
        CyberPlayer.a("YOUR_AK", "YOUR_SK");
        CyberPlayer.a();
        
        if (! DeviceInfo.isNativeLibReady()) {
        	// 设置SDK初始化参数
        	CyberPlayer.a(VideoApplication.getInstance().getFilesDir().getAbsolutePath());
        }
        
        player = new CyberPlayer(VideoApplication.getInstance());
        player.b();
       
        Log.d("video", "newed cyberPlayer");
        Log.d("video", "reseting cyberPlayer");
        Log.d("video", "reseted cyberPlayer");

        surfaceView = new VideoSurfaceView(VideoApplication.getInstance());
        
        // The callback posts message 9 when the surface exists, which may happen before or after
        // startWithUrl.
        surfaceView.getHolder().addCallback(new SurfaceCallback3(this));
        
        // The container is emptied first so only this surface is shown in it.
        container.removeAllViews();
		container.addView(surfaceView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        
        player.a(surfaceView);
        // One PlayerListener2 is registered for every listener type, so all player events go
        // through the same object.
        listener = new PlayerListener2(this, (byte) 0);
        player.a((PreparedListener)listener);
        player.a((ErrorListener)listener);
        player.a((SeekCompleteListener)listener);
        player.a((CompletionListener)listener);
        player.a((BufferCacheListener)listener);
        player.a((BufferingListener)listener);
        player.a((InfoListener)listener);
        
        // start clears released, so a controller torn down by pause can be rebuilt through resume.
        playbackComplete = false;
        released = false;
    }
   
    /**
     * Releases CyberPlayer and a surface for rendering video
     */
    @Override
    public final void stop() {
        Log.d(getClass().getName(), "destroy");
        
        // Set first so that PlayerListener2's error and completion handlers stop retrying from
        // here on.
        released = true;
        
        cancelSpeedUpdate();
        // stop2 runs while player is still set, so lastPosition can be saved before the reference
        // is dropped.
        stop2();
        if (player != null) {
            player.a((VideoSurfaceView)null);
        }
        player = null;
        prepared = false;
        prepareStarted = false;
        playbackComplete = false;
        
        if (container != null) {
        	container.removeAllViews();
        }
        container = null;
        surfaceView = null;
        playerViewCallback = null;
        
        if (messageHandler != null) {
            // Pending handler messages are removed so no queued update is applied after teardown.
            messageHandler.removeAll();
        }
        
        listener = null;
        
        System.gc();
    }
    
	@Override
	public final void resume() {
        Log.i(getClass().getName(), "onActivityStart");
        // Only a controller torn down by pause is rebuilt. It restarts the last url at
        // lastPosition, which stop2 saved during pause.
        if (stoppedForActivity) {
            stoppedForActivity = false;
            start();
            startWithUrl(url, lastPosition);
        }
	}
	
	@Override
	public final void pause() {
        Log.i(getClass().getName(), "onActivityStop");
        if (! released) {
            Log.d(getClass().getName(), "release");
            released = true;
            cancelSpeedUpdate();        	
            stop2();
            if (player != null) {
                player.a((VideoSurfaceView)null);
            }
            player = null;
           
            prepared = false;
            prepareStarted = false;
            playbackComplete = false;
            
            if (container != null) {
	            container.removeAllViews();
            }
            surfaceView = null;
            if (messageHandler != null) {
                messageHandler.removeAll();
            }
            
            listener = null;
            
            System.gc();
            
            stoppedForActivity = true;
        }
	}
    
    /**
     * Starts playback
     * 
     */
    @Override
    public final void startWithUrl(String url, int seekPosition) {
        Log.i(getClass().getName(), "start");

        this.seekPosition = seekPosition;
        this.url = url;
        
        // A call while paused for the activity, or before start, only stores url and seekPosition.
        if (! stoppedForActivity && player != null) {
            try {
                player.b(url);
            } catch (Exception e) {
                e.printStackTrace();
                // A refused source is reported as error 4, as when retries run out.
                messageHandler.sendMessage(messageHandler.obtainMessage(5, 4, 0));
                return;
            }

            // startRequested lets a surface created later begin preparation through message 9.
            // Message 10 begins it now if the surface already exists.
            startRequested = true;
                
            // start request, then periodic speed and progress updates
            messageHandler.sendMessage(10);
            messageHandler.sendMessage(1);
        }
    }

    /**
     * Pauses the playback
     * 
     * @return  True if the player was not playing
     */
    @Override
    public final boolean isPrepared() {
        // Returns false when there is no player or it is not prepared yet.
        boolean result = false;
        Log.i(getClass().getName(), "pause");

        if (player != null && prepared) {
            if (player.h()) {
                player.e();
            } else {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Saves lastPosition only when preparation started and playback has not completed. A position
     * within 5 of the end is saved as 0: with duration 1000, position 995 is kept and position 996
     * becomes 0.
     */
    private void stop2() {
        Log.i(getClass().getName(), "stop");
                    
	        if (player != null) {
				if (playbackComplete || ! prepareStarted) {
					Log.d("video", "alreay complete or not start in stop");
				} else {
					if (prepared) {
					
						int currentPos = player.i();
						
						if (duration == 0) {
							duration = player.j();
						}
						if (currentPos + 5 <= duration) {
							lastPosition = currentPos;
						} else {
							lastPosition = 0;
						}

					}
					player.k();
				} 

	        }
    }
	
    /**
     * Pauses or resume the playback
     * 
     * @return  True if playing
     */
    @Override
    public final boolean isPlaying() {
        boolean result = false;
        Log.i(getClass().getName(), "pauseResume");

        if (player != null && prepared) {
            if (player.h()) {
                player.e();
            } else {
                player.d();
                result = true;
            }
        }
        return result;
    }

    /**
     * Starts seeking
     */
    @Override
    public final void prepareUi() {
        Log.i(getClass().getName(), "beginSeek");
    	
        // Stops the progress tick so no onProgress reports arrive during the seek.
        // PlayerListener2.onSeekComplete posts message 1 again to restart it.
        if (player != null && prepared) {
            cancelSpeedUpdate();
        }
    }
    
    /**
     * Reports the seek progress while seeking
     * 
     * @param position  The current seek position
     */
    @Override
    public final void seekTo(int position) {
        Log.i(getClass().getName(), "seeking " + position);

        if (player != null) {
            if (! prepared) {
            	return;
            }
        }
    }

    /**
     * Completes seeking 
     * 
     * @param position  The progress
     */
    @Override
    public final void setPosition(int position) {
        Log.i(getClass().getName(), "endSeek " + position);
        
        // Ignored until prepared. Completion of the seek is reported through onSeekComplete.
        if (player != null && prepared) {
            player.a(position);
        }
    }
    
     /**
     * Gets the last position
     * 
     * @return  The progress
     */
    @Override
    public final int getPosition() {
        // lastPosition changes only in stop2 and on a full completion, where it becomes 0. The
        // live position comes from getStartPosition.
        return lastPosition;
    }

    /**
     * Gets the url
     * 
     * @return  The url
     */
    @Override
    public final String getUrl() {
        return url;
    }

    /**
     * Gets the video duration
     * 
     * @return  The video duration
     */
    @Override
    public final int getDuration() {
        return duration;
    }

    /**
     * Gets the current playback position
     */
    @Override
    public final int getStartPosition() {
        return player != null ? player.i() : 0;
    }
    
    @Override
    public final int getBitrate() {
        return player != null ? player.f() : 0;
    }
    
    @Override
    public final int getStatus() {
        return player != null ? player.g() : 0;
    }
    
    // stops the periodic speed and progress updates
    private void cancelSpeedUpdate() {
        // Each run of message 1 reposts itself, so removing the queued one ends the loop.
        messageHandler.removeMessages(1);
    }

    // toggles the surface display mode
    @Override
    public final boolean isSeekable(int action, int event) {
    	// Flips between display modes 1 and 6 and returns the new flag. Without a container and
    	// surface, the flag is returned unchanged.
    	if (null != container && null != surfaceView) {
    		if (displayModeFlag) {
    			displayModeFlag = false;
    			surfaceView.setDisplayMode(1);
    		} else {
    			displayModeFlag = true;
    			surfaceView.setDisplayMode(6);
    		}
    	}
        return displayModeFlag;
    }
}
