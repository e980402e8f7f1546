/*
 * Drives an Android MediaPlayer behind the PlayEngine interface and draws into a SurfaceView that
 * it adds to the activity's player_holder layout. start builds the surface and a fresh player.
 * Preparation begins only once a non-empty URL (from startWithUrl) and a ready surface (from
 * SurfaceStateCallback) are both present; both paths call startPrepare, so whichever comes second
 * triggers it. MediaPlayerListener and PlayerHandler4 share this object's package-visible fields
 * to track prepared, seeking and released state, report progress and buffering to the listener,
 * and rebuild the player after errors. pause tears everything down, and resume rebuilds it and
 * restarts from the last saved second.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.baidu.movie.R;

public final class MediaPlayerController implements PlayEngine {
    /**
     * Position in milliseconds at the previous once-a-second poll; a poll that sees no advance
     * counts as stalled, and the error retry restarts from this value.
     */
    int lastVideoPosition;
    MediaPlayer mediaPlayer;
    /**
     * Errors handled while prepared; the first two rebuild the player, and from the third on the
     * error goes to the listener.
     */
    int errorCount;
    private Activity activity;
    /**
     * True from onPrepared until stop, completion or error; most player calls are gated on it.
     */
    boolean prepared;
    boolean surfaceReady;
    /**
     * Consecutive polls without forward progress; at five or more, while not paused, buffering is
     * reported.
     */
    int retryCount;
    String url;
    /**
     * Set by setPosition and cleared in onSeekComplete; while it is set, every poll counts as
     * stalled.
     */
    boolean seekPending;
    /**
     * Set by prepareUi while the user drags, and cleared on seek completion; it suppresses
     * progress reports from the poll.
     */
    boolean seeking;
    boolean paused;
    /**
     * Duration in seconds, read once the player is prepared.
     */
    int duration;
    /**
     * Second saved by stop for resume; completion resets it to 0.
     */
    int lastPlayedPosition;
    /**
     * Start offset in seconds, applied by onPrepared through a seek.
     */
    int startPosition;
    SurfaceHolder surfaceHolder;
    /**
     * Set by pause so that resume knows it must rebuild the player.
     */
    private boolean pendingResume;
    /**
     * True after stop; listener callbacks then leave the player and handler alone.
     */
    boolean released;
    PlayerCallback3 listener;
    private SurfaceView surfaceView;
    private RelativeLayout playerHolder;
    private SurfaceHolder.Callback surfaceCallback;
    MessageHandler handler;

    public MediaPlayerController(Activity activity, PlayerCallback3 listener) {
        this.lastVideoPosition = 0;
        this.mediaPlayer = null;
        this.errorCount = 0;
        this.activity = null;
        this.prepared = false;
        this.surfaceReady = false;
        this.retryCount = 0;
        this.url = "";
        this.seekPending = false;
        this.seeking = false;
        this.paused = false;
        this.duration = 0;
        this.lastPlayedPosition = 0;
        this.startPosition = 0;
        this.pendingResume = false;
        this.released = false;
        this.listener = null;
        // The surface callback exists from construction but is registered on a holder only in
        // start.
        this.surfaceCallback = new SurfaceStateCallback(this);
        this.handler = null;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Must run before playback can begin: it creates the handler, replaces player_holder's
     * children with a new wrap-content SurfaceView, registers the surface callback and creates the
     * player. Preparation then waits for surfaceCreated.
     */
    @Override
    public final void start() {
        Log.i(this.getClass().getName(), "create");
        this.handler = new PlayerHandler4(this);
        this.activity.getWindow().setFormat(0);
        this.surfaceView = new SurfaceView(this.activity);
        this.playerHolder = (RelativeLayout)this.activity.findViewById(R.id.player_holder);
        this.playerHolder.removeAllViews();
        this.playerHolder.addView(this.surfaceView, new android.widget.RelativeLayout.LayoutParams(-2, -2));
        SurfaceHolder holder = this.surfaceView.getHolder();
        // 3 is SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS.
        holder.setType(3);
        holder.addCallback(this.surfaceCallback);
        this.createMediaPlayer();
    }

    /**
     * Stops the poll, saves the current second as lastPlayedPosition unless playback is within
     * five seconds of the end, then stops, resets and releases the player and marks the controller
     * released.
     */
    @Override
    public final void stop() {
        Log.i(this.getClass().getName(), "destroy");
        if(this.handler != null) {
            this.handler.removeAll();
        }

        // Listener callbacks reach the handler only while released is false, which is set below.
        this.handler = null;
        Log.i(this.getClass().getName(), "stop");
        if(this.mediaPlayer != null && this.prepared) {
            int seconds = this.mediaPlayer.getCurrentPosition() / 1000;
            // With a duration of 600 s, a position of 594 s is saved (599 ≤ 600), but 596 s is not
            // (601 > 600), so the earlier value is kept.
            if(seconds + 5 <= this.duration) {
                this.lastPlayedPosition = seconds;
                this.mediaPlayer.stop();
                this.prepared = false;
                this.surfaceReady = false;
            } else {
            	this.mediaPlayer.stop();
                this.prepared = false;
                this.surfaceReady = false;
            }
        }

        if(this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        this.released = true;
        this.surfaceReady = false;
    }

    /**
     * Acts only after pause has torn the player down: it rebuilds the surface and player and
     * replays the stored URL from lastPlayedPosition seconds.
     */
    @Override
    public final void resume() {
        Log.i(this.getClass().getName(), "onActivityStart");
        if(this.pendingResume) {
            this.start();
            this.startWithUrl(this.url, this.lastPlayedPosition);
            this.pendingResume = false;
        }

    }

    /**
     * Releases the player unless it is already released, and flags that resume must rebuild it.
     */
    @Override
    public final void pause() {
        Log.i(this.getClass().getName(), "onActivityStop");
        if(!this.released) {
            this.stop();
            this.pendingResume = true;
        }

    }

    /**
     * Stores the URL and start second; playback starts here only if the surface already exists,
     * and otherwise surfaceCreated starts it.
     */
    @Override
    public final void startWithUrl(String url, int startPosition) {
        Log.i(this.getClass().getName(), "start " + url + " " + startPosition);
        this.url = url;
        this.startPosition = startPosition;
        this.startPrepare();
    }

    /**
     * Pauses a prepared player that is playing and returns false; returns true only when a
     * prepared player is already not playing, and false when there is no prepared player.
     */
    @Override
    public final boolean isPrepared() {
        Log.i(this.getClass().getName(), "pause");
        if(this.mediaPlayer != null && this.prepared) {
            if(this.mediaPlayer.isPlaying()) {
                this.paused = true;
                this.mediaPlayer.pause();
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Toggles a prepared player: if it is playing, pauses it and returns false; otherwise starts
     * it and returns true. Returns false when there is no prepared player.
     */
    @Override
    public final boolean isPlaying() {
        Log.i(this.getClass().getName(), "pauseResume");
        if(this.mediaPlayer != null && this.prepared) {
            if(this.mediaPlayer.isPlaying()) {
                this.paused = true;
                this.mediaPlayer.pause();
            } else {
                this.paused = false;
                this.mediaPlayer.start();
                return true;
            }
        }

        return false;
    }

    /**
     * Marks the start of a user drag so the poll stops sending progress; it does nothing without a
     * prepared player.
     */
    @Override
    public final void prepareUi() {
        Log.i(this.getClass().getName(), "beginSeek");
        if(this.mediaPlayer != null && this.prepared) {
            this.seeking = true;
        }

    }

    /**
     * Only echoes the dragged second to the listener as progress; the player does not move until
     * setPosition.
     */
    @Override
    public final void seekTo(int position) {
        Log.i(this.getClass().getName(), "seeking : " + position);
        if(this.mediaPlayer != null && this.prepared) {
            this.listener.onProgress(position, 0);
        }

    }

    /**
     * Ends a user seek: the position is in seconds and is converted to milliseconds. seekPending
     * and paused change even without a prepared player, and onSeekComplete later clears the seek
     * flags and restarts playback.
     */
    @Override
    public final void setPosition(int position) {
        Log.i(this.getClass().getName(), "endSeek : " + position);
        this.seekPending = true;
        this.paused = false;
        if(this.mediaPlayer != null && this.prepared) {
            this.mediaPlayer.seekTo(position * 1000);
        }

    }

    @Override
    public final int getPosition() {
        // Second saved by the last stop, not the live position.
        return this.lastPlayedPosition;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int getDuration() {
        return this.duration;
    }

    /**
     * Live position in milliseconds, or 0 when there is no player or the player throws.
     */
    @Override
    public final int getStartPosition() {
        try {
            if(this.mediaPlayer != null) {
                return this.mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Returns the video width in pixels, or 0 when there is no player or the player throws.
     */
    @Override
    public final int getBitrate() {
        try {
            if(this.mediaPlayer != null) {
                return this.mediaPlayer.getVideoWidth();
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Returns the video height in pixels, or 0 when there is no player or the player throws.
     */
    @Override
    public final int getStatus() {
        try {
            if(this.mediaPlayer != null) {
                return this.mediaPlayer.getVideoHeight();
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Runs only when a non-empty URL and a ready surface both exist, then prepares asynchronously,
     * and onPrepared continues from there. A synchronous failure posts message 5 with arg1 2 to
     * the handler.
     */
    final void startPrepare() {
        Log.i(this.getClass().getName(), "start");
        if(!StringUtils.isEmpty(this.url) && this.surfaceReady) {
            try {
                this.mediaPlayer.setDataSource(this.url);
                this.mediaPlayer.prepareAsync();
            }
            catch (Exception e) {
                e.printStackTrace();
                this.handler.sendMessage(this.handler.obtainMessage(5, 2, 0));
            }
        }

    }

    /**
     * Sizes player_holder so the width × height video fills the screen with its aspect ratio kept
     * and is centred on the other axis. Returns true once layout params were applied.
     */
    @Override
    public final boolean isSeekable(int width, int height) {
        Log.i(this.getClass().getName(), "setVideoSize width : " + width + " height : " + height);
        boolean resized = false;

        try {
            if(this.mediaPlayer != null && this.activity != null) {
                int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
                RelativeLayout.LayoutParams params;
                // Fit the video into the screen, keeping its aspect ratio.
                if(width != 0 && height != 0 && (screenHeight != height || screenWidth != width)) {
                    int scaledHeight;
                    // Screen 1080x1920 with video 1280x720: the scaled height 720*1080/1280 = 607
                    // fits, so the holder is 1080x607 with a top margin of (1920-607)/2 = 656.
                    if((scaledHeight = (height * screenWidth) / width) <= screenHeight) {
                        params = new RelativeLayout.LayoutParams(screenWidth, scaledHeight);
                        params.setMargins(0, (screenHeight - scaledHeight) / 2, 0, 0);
                        this.playerHolder.setLayoutParams(params);
                    } else {
                        // Screen 1920x1080 with video 720x1280: 1280*1920/720 = 3413 exceeds 1080,
                        // so the width becomes 1080*720/1280 = 607 with a left margin of
                        // (1920-607)/2 = 656.
                        int scaledWidth = (screenHeight * width) / height;
                        params = new RelativeLayout.LayoutParams(scaledWidth, screenHeight);
                        params.setMargins((screenWidth - scaledWidth) / 2, 0, 0, 0);
                        this.playerHolder.setLayoutParams(params);
                    }
                } else {
                    // Reached when either dimension is zero or the video already matches the
                    // screen; the holder then takes the raw size.
                    params = new RelativeLayout.LayoutParams(width, height);
                    params.setMargins(0, 0, 0, 0);
                    this.playerHolder.setLayoutParams(params);
                }

                // Any exception thrown above skips this line and leaves the result false.
                resized = true;
            }
        } catch (Exception e) {
        }
        return resized;
    }

    /**
     * Builds a fresh player with one MediaPlayerListener for all six callbacks and clears
     * pendingResume and released so that callbacks act again. Used by start and by the error retry
     * in PlayerHandler4.
     */
    final void createMediaPlayer() {
        Log.i(this.getClass().getName(), "createMediaPlayer");
        this.mediaPlayer = new MediaPlayer();
        // 3 is AudioManager.STREAM_MUSIC.
        this.mediaPlayer.setAudioStreamType(3);
        MediaPlayerListener listener = new MediaPlayerListener(this, (byte)0);
        this.mediaPlayer.setOnCompletionListener(listener);
        this.mediaPlayer.setOnErrorListener(listener);
        this.mediaPlayer.setOnPreparedListener(listener);
        this.mediaPlayer.setOnSeekCompleteListener(listener);
        this.mediaPlayer.setOnVideoSizeChangedListener(listener);
        this.mediaPlayer.setOnInfoListener(listener);
        this.pendingResume = false;
        this.released = false;
    }
}
