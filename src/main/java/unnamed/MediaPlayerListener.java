/*
 * Receives every callback of one controller's MediaPlayer and turns each into state changes on
 * that controller and handler messages: 4 after preparation, 2 on completion and 5 on error.
 * onPrepared, onCompletion, onError and onSeekComplete leave the player and handler alone once the
 * controller is released.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

final class MediaPlayerListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
           MediaPlayer.OnVideoSizeChangedListener {
    final MediaPlayerController owner;

    private MediaPlayerListener(MediaPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onSeekComplete(MediaPlayer player) {
        // Clears both seek flags so the poll resumes progress reports and stall detection.
        this.owner.seekPending = false;
        this.owner.seeking = false;
        if(!this.owner.released) {
            this.owner.mediaPlayer.start();
        }

    }

    /**
     * When not released, sends message 5 with arg1 1000 and returns false, so MediaPlayer then
     * also calls onCompletion; once released, returning true ends the error here.
     */
    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        Log.d(this.getClass().getName(), "onError what : " + what + "extra : " + extra);
        this.owner.prepared = false;
        if(this.owner.released) {
            return true;
        } else {
        	this.owner.handler.sendMessage(this.owner.handler.obtainMessage(5, 1000, 0));
            return false;
        }
    }

    /**
     * startPosition is in seconds: a positive value seeks first and onSeekComplete starts
     * playback, otherwise playback starts at once. Message 4 then reads the duration and starts
     * the poll.
     */
    @Override
    public final void onPrepared(MediaPlayer player) {
        Log.d(this.getClass().getName(), "onPrepared");
        this.owner.prepared = true;
        if(!this.owner.released) {
            if(this.owner.startPosition > 0) {
                this.owner.mediaPlayer.seekTo(this.owner.startPosition * 1000);
            } else {
            	this.owner.mediaPlayer.start();
            }

            this.owner.handler.sendMessage(4);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        Log.d("video", "onPlayerCompletion");
        this.owner.prepared = false;
        // Resetting the saved second makes a later resume start from the beginning.
        this.owner.lastPlayedPosition = 0;
        if(!this.owner.released) {
        	this.owner.handler.sendMessage(2);
        }
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // The returned flag is ignored; the call only resizes the holder.
        this.owner.isSeekable(width, height);
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        return false;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    MediaPlayerListener(MediaPlayerController owner, byte unused) {
        this(owner);
    }
}
