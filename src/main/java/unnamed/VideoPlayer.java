/*
 * Plays a URL through an Android MediaPlayer drawn on a SurfaceView inside the caller's
 * RelativeLayout, and reports to a PlayerCallback3. Public calls mostly set shared package-private
 * fields and queue numbered messages to a PlayerHandler2 on a HandlerThread started in the
 * constructor. MediaPlayer and surface callbacks feed the same queue, and listener updates are
 * posted back to the container. start must come before startWithUrl: its message 11 creates the
 * MediaPlayer ahead of the start request's message 10, and playback also waits for the surface
 * (message 8).
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

final class VideoPlayer implements PlayEngine {
	PlayerCallback3 listener = null;
	MediaPlayer mediaPlayer = null;
	MessageHandler handler = null;
	
    /**
     * Milliseconds at the last poll tick; stall detection compares against it, and error recovery
     * restarts from it.
     */
    int  lastPosition  = 0;
    int  duration      = 0;
    int  savedPosition = 0;
    int  startPosition = 0;
    int  errorCount    = 0;
    int  stallCount    = 0;
    /**
     * speed is in bytes per second; percent is the curved buffering figure sent to onCacheSpeed.
     */
    int  speed         = 0;
    int  percent       = 0;
    long lastRxBytes   = 0;
    long lastSpeedTime = 0;
    /**
     * startRxBytes, read in internalStart, scales the percent before preparation; rxBytesBase,
     * read when a stall starts, scales it afterwards and is zeroed when playback advances.
     */
    long startRxBytes  = 0;
    long rxBytesBase   = 0;
    boolean prepared      = false;
    boolean surfaceReady  = false;
    /**
     * seekPending makes the poll treat movement as a stall until the seek completes; userSeeking
     * hides progress reports during a drag; message 16 clears both.
     */
    boolean seekPending   = false;
    boolean userSeeking   = false;
    boolean paused        = false;
    private boolean pendingRestart = false;
    boolean released      = false;
    
    private String url = "";
    
    /**
     * Chooses the next isSeekable branch: true fits the video to the screen, false fills the
     * screen; a size change sets it to true.
     */
    boolean fullScreen     = false;
    boolean startPending   = false;
    
    RelativeLayout container;
	private SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	private SurfaceHolder.Callback surfaceCallback = new SurfaceCallback2(this);
	
	/**
	 * The control thread lives until message 17 quits its looper, so handler stays non-null until
	 * stop.
	 */
	VideoPlayer( PlayerCallback3 c, RelativeLayout rl ) {
        listener      = c;
        container     = rl;
        
        HandlerThread eventLoop = new HandlerThread("system_player_control");
        eventLoop.start();
        
        handler        = new PlayerHandler2(this, eventLoop.getLooper());
    }
    
	/**
	 * Each of these three posts to the container, so listener calls run on its UI thread; each
	 * does nothing without a container.
	 */
	void notifyError() {
        if (container != null) container.post(new PlayStateTask(this));
    }
	
	void notifyResume() {
        if (container != null) container.post(new ResumeNotifyTask(this));
    }
	
	void notifyStop() {
        if (container != null) container.post(new StopNotifyTask(this));
    }
	
	@Override
    public final void start() {
    	Log.i(getClass().getName(), "create");
        
        // container must be non-null. Existing views are removed, a new SurfaceView gets the
        // surface callback, and message 11 then builds the MediaPlayer on the control thread.
        surfaceView =new SurfaceView(container.getContext());
        container.removeAllViews();
        container.addView(surfaceView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        							RelativeLayout.LayoutParams.WRAP_CONTENT));
        SurfaceHolder holder = surfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(surfaceCallback);
        
    	if (handler != null) handler.sendEmptyMessage(10+1);
    }
    
    @Override
    public final void resume() {
    	Log.i(getClass().getName(), "onActivityStart");
       
        // Acts only after pause set pendingRestart: pause released the MediaPlayer, so this
        // rebuilds the surface and the player and restarts the same URL at savedPosition.
        if (pendingRestart) {
        	start();
        	startWithUrl( url, savedPosition );
			pendingRestart =false;
		}
    }
    
    @Override
    public final void pause() {
    	Log.i(getClass().getName(), "onActivityStop");
    
       	// Saves the position unless fewer than 5 seconds remain, then queues release (message 13),
       	// which keeps the control thread running for resume.
       	if (!released) {
    		try {
    			if (mediaPlayer != null) {
    				int pos = (mediaPlayer.getCurrentPosition() / 1000);
    				if (pos+5 <= duration) savedPosition = pos;
    			}
    		} catch (Exception e) {e.printStackTrace();}
    		
    		if (handler != null) handler.sendEmptyMessage(10+3);
    		
    		pendingRestart =true;
		}
    }
    
    @Override
    public final void startWithUrl( String url, int startPos ) {
    	Log.i(getClass().getName(), "start " + url + " " + startPos);
        // Only records the request, with startPos in seconds; message 10 starts playback when the
        // surface is ready.
        this.url=url;
        paused=false;
        startPosition=startPos;
        
   		if (handler != null) handler.sendEmptyMessage(10);
    }
    
    @Override
    public final void stop() {
    	Log.i(getClass().getName(), "destroy");
        
       	// Uses the same saving rule as pause, but message 17 also quits the control thread and
       	// clears handler, so later calls queue nothing.
       	try {
			if (mediaPlayer != null) {
				int pos = (mediaPlayer.getCurrentPosition() / 1000);
				if (pos+5 <= duration) savedPosition = pos;
			}
		} catch (Exception e) {
    		e.printStackTrace();
    	}
		
		if (handler != null) handler.sendEmptyMessage(10+7);
    }
    
    @Override
    public final boolean isPrepared() {
    	Log.i(getClass().getName(), "pause");
        
        // Pauses if playing and returns false; returns true only when prepared and not playing; no
        // player, no preparation or an exception gives false.
        if (mediaPlayer!=null && prepared )
            try {
            		if (mediaPlayer.isPlaying()) {
                        paused=true;
                        mediaPlayer.pause();
                    } else {
                        return true;
                    }
            } catch (Exception e2) {
            	e2.printStackTrace();
            }
        
        return false;
    }
    
    @Override
    public final boolean isPlaying() {
    	Log.i(getClass().getName(), "pauseResume");
        
        // Toggles playback; returns true only when it resumes, and false when it pauses or cannot
        // act.
        if (mediaPlayer!=null && prepared )
            try {
            		if (mediaPlayer.isPlaying()) {
            			paused=true;
            			mediaPlayer.pause();
            		} else {
            			paused=false;
            			mediaPlayer.start();
            			return true;
            		}
            } catch (Exception e2) {
            	e2.printStackTrace();
            }
        
        return false;
    }
    
    @Override
    public final void prepareUi() {
    	Log.v(getClass().getName(), "beginSeek");
        
        // Starts a drag: progress reports stop until message 16, and speed and percent are zeroed;
        // nothing happens before preparation.
        if( mediaPlayer!=null && prepared ) {
            percent=0;
            speed=0;
            userSeeking=true;
        }
    }
    
    @Override
    public final void seekTo( int ms ) {
    	
    }
    
    @Override
    public final void setPosition( int position ) {
    	Log.v(getClass().getName(), "endSeek : " + position);
       
        // Seconds become milliseconds, so 75 becomes 75000; queued 9s are removed first so a fast
        // drag applies only its latest target.
        if (mediaPlayer!=null && prepared ) {
            seekPending=true;
            paused=false;
            if( handler != null ) {
				handler.removeMessages(9);
				handler.sendMessage(handler.obtainMessage(9, position*1000, -1));
            }            
        }
    }
    
    @Override
    public final int getPosition() {
        return savedPosition;
    }
    
    @Override
    public final String getUrl() {
        return url;
    }
    
    @Override
    public final int getDuration() {
        return duration;
    }
    
    @Override
    public final int getStartPosition() {
        // Before preparation this gives the last polled position, otherwise the live one, both in
        // seconds, and 0 on failure.
        if (prepared==false)
            return lastPosition/1000;
        
        try {
            if (mediaPlayer!=null)
                return mediaPlayer.getCurrentPosition()/1000;
        } catch (Exception e2) {}
        
        return 0;
    }
    
    @Override
    public final int getBitrate() {
        try {
            // Gives the video width in pixels, or 0 without a player or on failure; the next
            // method gives the height the same way.
            if (mediaPlayer !=null)
                return mediaPlayer.getVideoWidth();
        } catch (Exception e2) {}
        
        return 0;
    }
    
    @Override
    public final int getStatus() {
        try {
            if (mediaPlayer !=null)
                return mediaPlayer.getVideoHeight();
        } catch (Exception e2) {}
        
        return 0;
    }
    
    @Override
    public final boolean isSeekable( int W, int H) {
        Log.i(getClass().getName(), "setVideoSize width : "+W+" height : "+H);
        // W and H are only logged, and the size comes from the MediaPlayer; without a container, a
        // player or a known size (0), the flag is returned unchanged.
        if( (container != null) && (mediaPlayer != null) ) {
            
            int w=mediaPlayer.getVideoWidth();
            int h=mediaPlayer.getVideoHeight();
            if( (w != 0) && (h != 0)) {
                int screenWidth=container.getResources().getDisplayMetrics().widthPixels;
                int screenHeight=container.getResources().getDisplayMetrics().heightPixels;
                // The fit branch centres the video: 1280 x 720 on a 1080 x 1920 screen gives
                // height 720 * 1080 / 1280 = 607 and top margin (1920 - 607) / 2 = 656. A video
                // too tall for the screen width is scaled to the screen height instead, and the
                // other branch fills the screen.
                if(fullScreen) {
                    fullScreen=false;
                    if (h*screenWidth/w <=screenHeight) {
                        RelativeLayout.LayoutParams rel=new RelativeLayout.LayoutParams(screenWidth, h*screenWidth/w);
                        rel.setMargins(0, (screenHeight-h*screenWidth/w)/2, 0, 0);
                        container.setLayoutParams(rel);
                    } else {
                        RelativeLayout.LayoutParams rel=new RelativeLayout.LayoutParams(w*screenHeight/h, screenHeight);
                        rel.setMargins((screenWidth-w*screenHeight/h)/2, 0, 0, 0);
                        container.setLayoutParams(rel);
                    }
                    
                } else {
                    fullScreen=true;
                    RelativeLayout.LayoutParams rel1=new RelativeLayout.LayoutParams(screenWidth, screenHeight);
                    rel1.setMargins(0, 0, 0, 0);
                    container.setLayoutParams(rel1);
                    
                }
            }
        }
        return fullScreen;
    }
    
    final void createMediaPlayer() {
    	Log.i(getClass().getName(), "createMediaPlayer");
            
    	mediaPlayer =new MediaPlayer();
    	mediaPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC );
    
    	MediaListener ml = new MediaListener(this);
    	mediaPlayer.setOnCompletionListener(ml);
    	mediaPlayer.setOnErrorListener(ml);
    	mediaPlayer.setOnPreparedListener(ml);
    	mediaPlayer.setOnSeekCompleteListener(ml);
    	mediaPlayer.setOnVideoSizeChangedListener(ml);
    	mediaPlayer.setOnInfoListener(ml);
    	mediaPlayer.setOnBufferingUpdateListener(ml);
    	
    	pendingRestart=false;
    	prepared      =false;
    	// Clearing released re-enables the handler cases that a release (message 13) shut off.
    	released      =false;
    }
    
    final void internalStart() {
        Log.i(getClass().getName(), "internlaStart");
        
        if (!released) {
            startRxBytes=TrafficStats.getTotalRxBytes();
           	try {
        	    // prepareAsync reports through onPrepared as message 4; message 1 starts the
        	    // one-second poll now, so buffering progress shows during preparation.
        	    mediaPlayer.setDisplay(surfaceHolder);
        	    mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                if (handler != null) handler.sendEmptyMessage(1);
           	} catch (Exception e) {
    			e.printStackTrace();
    			Message message = handler.obtainMessage(5, 2, 0);
				handler.sendMessage(message);				
           	}
        }
    }
    
}
