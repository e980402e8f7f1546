/*
 * Runs the player's state machine on the looper passed in, acting on numbered messages from
 * VideoPlayer, MediaListener and SurfaceCallback2 and on VideoPlayer's shared fields. Message 1
 * polls once a second for speed, stalls and progress; the other messages create, start, seek,
 * recover, stop or release the MediaPlayer. Listener updates are posted to the container rather
 * than called here.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class PlayerHandler2 extends MessageHandler {
	
	PlayerHandler2( VideoPlayer vp, Looper lp ) {
		super( lp );
		player=vp;
	}
	
	@Override
	public final void handleMessage( Message msg ) {
		VideoPlayer vp = player;
		
		switch (msg.what) {
		// The poll tick runs only while both a MediaPlayer and a listener exist, and it
		// reschedules itself at the end, so it stops once either is gone.
		case 1: {
			if ((vp.mediaPlayer != null) && (vp.listener != null) ) {
				long rb=TrafficStats.getTotalRxBytes();
				if (rb >= vp.lastRxBytes) {
					long diffBytes=rb - vp.lastRxBytes;
					vp.lastRxBytes=rb;
					long currTime =System.currentTimeMillis();
					// Bytes per elapsed millisecond times 1000 gives bytes per second: 300000
					// bytes over 1500 ms gives 200000.
					vp.speed = (int)((double)diffBytes / ( currTime - vp.lastSpeedTime ) * 1000);
					vp.lastSpeedTime = currTime;
                    
                    Log.v(vp.getClass().getName(), "speed " + vp.speed);
				}					
			
				try {
					int pos = vp.mediaPlayer.getCurrentPosition();
					// While a seek is pending, even forward movement counts as a stall tick, so a
					// seek jump is not taken as playback.
					if ((pos > vp.lastPosition)&& (vp.seekPending==false)) {
						vp.stallCount=0;
						vp.notifyStop();
						vp.percent=0;
						vp.rxBytesBase =0;
					} else {						
						++vp.stallCount;
						// Two ticks in a row without progress, about two seconds, count as
						// stalled; a paused player is left alone.
						if (vp.stallCount >= 2 ) {
                                
							if (vp.paused) {
							} else {
								if (vp.rxBytesBase == 0) vp.rxBytesBase = TrafficStats.getTotalRxBytes();
								vp.notifyResume();
								
								// map received bytes onto a flattening buffering percentage curve
								if (vp.prepared == false) {
									// Before preparation, 1500000 bytes since internalStart read
									// as 100, and the bands then compress that value: 100 gives 80
									// + 20 / 5 = 84, and 200 gives 95 + 105 / 120 = 95 with
									// integer division.
									vp.percent =(int)((rb - vp.startRxBytes) * 100.0 / 1500000);
									if (vp.percent >= 575) vp.percent = 98 + ((vp.percent -98) / 960);
									else if (vp.percent >= 335) vp.percent = 97 + ((vp.percent -97) / 480);
									else if (vp.percent >= 215) vp.percent = 96 + ((vp.percent -96) / 240);
									else if (vp.percent >= 190) vp.percent = 95 + ((vp.percent -95) / 120);
									else if (vp.percent >= 135) vp.percent = 90 + ((vp.percent -90) / 20);
									else if (vp.percent >= 105) vp.percent = 85 + ((vp.percent -85) / 10);
									else if (vp.percent >= 80 ) vp.percent = 80 + ((vp.percent -80) / 5);
								} else {
									// After preparation, 500000 bytes past the stall base read as
									// 100: 1000 falls in the 897 band, giving 98 + 902 / 1600 =
									// 98.
									vp.percent =(int)((rb - vp.rxBytesBase) * 100.0 / 500000);
									if (vp.percent >= 1698) vp.percent = 99 + ((vp.percent -99) / 3200);
									else if (vp.percent >= 897) vp.percent = 98 + ((vp.percent -98) / 1600);
									else if (vp.percent >= 496) vp.percent = 97 + ((vp.percent -97) / 800);
									else if (vp.percent >= 295) vp.percent = 96 + ((vp.percent -96) / 400);
									else if (vp.percent >= 290) vp.percent = 95 + ((vp.percent -95) / 200);
									else if (vp.percent >= 135) vp.percent = 90 + ((vp.percent -90) / 40);
									else if (vp.percent >= 105) vp.percent = 85 + ((vp.percent -85) / 10);
									else if (vp.percent >= 80 ) vp.percent = 80 + ((vp.percent -80) / 5);
								}

								// The base is read after rb, so this value can start out negative;
								// it is clamped to 0 before posting.
								int post = Math.max(0, vp.percent);
								int spd  = vp.speed;
								if( vp.container != null ) vp.container.post(new SpeedUpdateTask( vp, post, spd ));
							}
						}
					}                          
					vp.lastPosition = pos;

					// update current position
					int value=(pos / 1000);
					if( vp.container != null ) vp.container.post( new PositionUpdateTask( vp, value ) );
				} catch (Exception e2) {
					e2.printStackTrace();
				}

				vp.handler.sendEmptyMessageDelayed(1, 1000L);
			}
			break;
		}
		// On completion, the next start begins at 0, and the listener gets onBackPressed through
		// StartNotifyTask.
		case 2: {
			if (vp.released == false) {
				vp.prepared      =false;
				vp.savedPosition=0;
				if( vp.container != null ) vp.container.post( new StartNotifyTask( vp ) );
			}
			break;
		}
		// Preparation done: a non-zero start position seeks first, so playback starts only when
		// the seek completes (message 16).
		case 4: {
			if (vp.released==false) {
				vp.prepared=true;
					
				if (vp.mediaPlayer != null) {
					vp.duration=vp.mediaPlayer.getDuration()/1000;
					if( vp.container != null ) vp.container.post( new DurationNotifyTask( vp ) );					
						
					if (vp.startPosition > 0)
						vp.mediaPlayer.seekTo(vp.startPosition*1000);
					else
						vp.mediaPlayer.start();
				}
			}
			break;
		}
		// An error before preparation is reported at once. Once prepared, the first two errors
		// rebuild the MediaPlayer and resume at the last polled second, and the third reports the
		// error.
		case 5: {
			if( vp.released == false ) {
				if( vp.prepared ) {
					++vp.errorCount;
					if (vp.errorCount >= 3) {
						// process error
						vp.prepared=false;
						vp.notifyError();
					} else {
						// process error
						Log.i(vp.getClass().getName(), "processError");
							
						vp.handler.removeAll();
						
						if( vp.container != null ) vp.container.post( new ResetPlaybackTask( vp ) );
                            
						// process release
						Log.i(vp.getClass().getName(), "releaseMediaPlayer");
							
						try {
							if( vp.mediaPlayer != null ) {
								try {
									vp.mediaPlayer.stop();
								} catch ( Exception e3 ) {
									e3.printStackTrace();
								}
								vp.mediaPlayer.reset();
								vp.mediaPlayer.release();
							}
						} catch ( Exception e2 ) { e2.printStackTrace(); }
							
						vp.createMediaPlayer();
						vp.startPosition = (vp.lastPosition / 1000);
						vp.internalStart();
					}
				} else {
					vp.notifyError();
				}
			} 
			break;
		}
		case 8: {
			vp.surfaceReady=true;
			if (vp.startPending) {
				vp.internalStart();
			}
			break;
		}
		case 9: {
			if ((vp.released==false) && (vp.prepared) &&(vp.mediaPlayer != null))
				vp.mediaPlayer.seekTo(msg.arg1);
			break;
		}
		case 11: {
			vp.createMediaPlayer();
			break;
		}
		// A start request waits when the surface is not ready yet; message 8 runs it later.
		case 10: {
			if (vp.surfaceReady) {
				vp.internalStart();
			} else {
				vp.startPending=true;
			}
			break;
		}
		// The position is saved only if at least 5 seconds remain, so at 96 of 100 seconds the
		// earlier saved value is kept.
		case 10+2: {
			Log.i(vp.getClass().getName(), "internalStop");
			if ((vp.released==false) && (vp.mediaPlayer != null) && (vp.prepared)) {
				int pos = (vp.mediaPlayer.getCurrentPosition() / 1000);
				if (pos+5 <= vp.duration) vp.savedPosition = pos;
					
				if (vp.mediaPlayer != null) vp.mediaPlayer.stop();
					
				vp.percent     =0;
				vp.startRxBytes=0;
				vp.speed       =0;
				vp.prepared    =false;
				vp.surfaceReady=false;
			}
			break;
		}
		// Release for pause keeps the looper running so that resume can queue messages;
		// createMediaPlayer clears released again.
		case 10+3: {
			Log.i(vp.getClass().getName(), "internalRelease");
			if (vp.released == false) {
				if (vp.mediaPlayer != null) vp.mediaPlayer.release();
				vp.mediaPlayer=null;
				if( vp.handler != null ) vp.handler.removeAll();
					
				vp.percent     =0;
				vp.startRxBytes=0;
				vp.speed       =0;
				vp.released   =true;
				vp.prepared   =false;
				vp.surfaceReady=false;
			}
			break;
		}
		// Seek completed: clearing both flags lets progress reports and stall resets resume, and
		// playback starts.
		case 16: {
			if( vp.released == false ) {
				vp.seekPending=false;
				vp.userSeeking=false;
					
				if( vp.mediaPlayer != null ) vp.mediaPlayer.start();
			}
			break;
		}
		// Final release also quits the looper and drops the handler, so VideoPlayer calls that
		// check handler queue nothing afterwards.
		case 10+7: {
			Log.i(vp.getClass().getName(), "internalRelease");
			if (vp.released == false) {
				if (vp.mediaPlayer != null) vp.mediaPlayer.release();
				vp.mediaPlayer = null;
				
				if( vp.handler != null ) {
					vp.handler.removeAll();
					vp.handler.getLooper().quit();
				}
				
				vp.handler=null;
                    
                vp.percent     =0;
				vp.startRxBytes=0;
				vp.speed       =0;
				vp.released   =true;
				vp.prepared   =false;
				vp.surfaceReady=false;
			}
			break;
		}
		default:
			break;
		}
	}
	
	private final VideoPlayer player;
}
