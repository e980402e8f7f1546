/*
 * Forwards MediaPlayer events to the player: preparation, completion, errors and seek completion
 * become handler messages 4, 2, 5 and 16, buffering info goes to the player's notify methods, and
 * size changes go to a posted layout task. One instance, made in createMediaPlayer, serves as all
 * seven listeners of a MediaPlayer.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

final class MediaListener implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
										MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
										MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
										MediaPlayer.OnVideoSizeChangedListener {
	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		
	}
	
	@Override
    public final void onSeekComplete(MediaPlayer mp) {
        Log.i(getClass().getName(), "onSeekComplete");
        
        if (player.handler != null) player.handler.sendEmptyMessage(16);
    }
	
	@Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
		Log.i(getClass().getName(), "onError what : "+what+" extra : "+extra);
		
		if (player.handler != null) {
			// The handler does not read arg1 of 1000; returning true marks the error handled, so
			// MediaPlayer does not then call onCompletion.
			player.handler.sendMessage(player.handler.obtainMessage(5, 1000, 0));
		}   		
		return true;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		Log.i(getClass().getName(), "onPrepared");
		
		if (player.handler != null) {
    		player.handler.sendEmptyMessage(4);
    	}
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		Log.i(getClass().getName(), "onCompletion");
		
		if (player.handler != null) {
    		player.handler.sendEmptyMessage(2);
    	}
	}
	
	@Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Log.i(getClass().getName(), "onVideoSizeChanged "+width+" "+height);
        
        // Setting fullScreen first makes the posted isSeekable take its fit-to-screen branch.
        player.fullScreen = true;
		if( player.container != null ) player.container.post( new SizeUpdateTask( player ) );
    }
	
	public final boolean onInfo(MediaPlayer mediaPlayer, int i, int j) {
		// 701 and 702 are MediaPlayer's buffering start and end codes, reported as loading and
		// buffered.
		switch(i) {
        case 701: {
        	player.notifyResume();
            break;
        }
        case 702: {
        	player.notifyStop();
            break;
        }
		}
        
        return true;
    }
	
	private final VideoPlayer player;
	
	MediaListener( VideoPlayer vp ) {
		player=vp;
	}
}
