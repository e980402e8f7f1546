/*
 * Runs MediaPlayerController's messages: 1 polls progress every second, 2 reports completion, 4
 * reads the duration after preparation and starts the poll, and 5 handles errors. The poll and
 * error paths read and write the controller's fields directly, sharing that state with
 * MediaPlayerListener.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

final class PlayerHandler4 extends MessageHandler {
    final MediaPlayerController owner;

    PlayerHandler4(MediaPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
    	MediaPlayerController controller = this.owner;
        switch(message.what) {
        case 1:
            // Polled once a second to track progress and detect stalled playback.
            if(controller.mediaPlayer == null || controller.listener == null) {
                return;
            }

            int position = 0;

            try {
                if(controller.mediaPlayer != null) {
                    position = controller.mediaPlayer.getCurrentPosition();
                    // Progress counts only when the position moved forward and no seek is pending;
                    // anything else is a stalled poll. Five stalled polls in a row at, say, 12000
                    // ms while not paused report buffering, and each further stalled poll reports
                    // it again.
                    if(position > controller.lastVideoPosition && !controller.seekPending) {
                        controller.retryCount = 0;
                        controller.listener.onBufferingEnd();
                    } else {
                        controller.retryCount++;
                        if(controller.retryCount >= 5 && !controller.paused) {
                            controller.listener.onBufferingStart();
                            controller.listener.onBufferingProgress(0);
                        }
                    }

                    controller.lastVideoPosition = position;

                    // Reported in whole seconds, and skipped while the user drags the seek bar.
                    if(controller.listener.shouldUpdateProgress() && !controller.seeking) {
                        controller.listener.onProgress(position / 1000, 0);
                    }
                }
            } catch (Exception e) {
            }

            // Reschedules itself even after an exception, so the poll runs until removeAll clears
            // it.
            controller.handler.sendMessageDelayed(1, 1000L);
            break;
        case 2:
            if(controller.mediaPlayer != null && controller.listener != null) {
                controller.listener.onCompletion();
            }
            break;
        case 4:
            if(controller.mediaPlayer != null && controller.listener != null) {
            	// Stored in seconds; the first poll follows right after.
            	controller.duration = controller.mediaPlayer.getDuration() / 1000;
            	controller.listener.onDurationReady(controller.duration);
            	controller.handler.sendMessage(1);
            }
            break;
        case 5:
            // Before preparation, the listener gets code 2 whatever arg1 holds.
            if(!controller.prepared) {
                if(controller.listener != null) {
                	controller.listener.onError(2);
                }
            } else {
                // While prepared, the first two errors rebuild the player; the third and later
                // errors fall through to the listener with arg1 as the code.
                controller.errorCount++;
                if(controller.errorCount < 3) {
                    Log.i(controller.getClass().getName(), "processError");
                    // Stops the poll before the player is replaced; it is restarted at the end.
                    controller.handler.removeAll();
                    if(controller.listener != null) {
                    	controller.listener.onBufferingStart();
                    	controller.listener.onBufferingProgress(0);
                    }

                    Log.i(controller.getClass().getName(), "releaseMediaPlayer");

                    try {
                        if(controller.mediaPlayer != null) {
                            try {
                                controller.mediaPlayer.stop();
                            } catch (Exception e) {
                            }
                            controller.mediaPlayer.reset();
                            controller.mediaPlayer.release();
                        }
                    } catch (Exception e) {
                    }

                    controller.createMediaPlayer();
                    // The new player is attached to the holder saved by surfaceCreated.
                    controller.mediaPlayer.setDisplay(controller.surfaceHolder);
                    // lastVideoPosition is in milliseconds and startWithUrl takes seconds, so
                    // 83500 ms resumes at second 83.
                    controller.startWithUrl(controller.url, controller.lastVideoPosition / 1000);
                    controller.handler.sendMessage(1);
                    break;
                }

                if(controller.mediaPlayer != null && controller.listener != null) {
                	controller.listener.onError(message.arg1);
                	break;
                }
            }
        }

    }
}
