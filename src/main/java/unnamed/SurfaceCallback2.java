/*
 * Tracks the video surface for the player: creation stores the holder and sends message 8, so the
 * handler marks the surface ready and runs a deferred start, while destruction clears both flags
 * directly.
 */
package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;

final class SurfaceCallback2 implements SurfaceHolder.Callback {
	@Override
	public final void surfaceDestroyed(SurfaceHolder arg0) {
		Log.i(getClass().getName(), "surfaceDestroyed");
		player.startPending=false;
    	player.surfaceReady =false;
	}
	
	@Override
	public final void surfaceCreated(SurfaceHolder arg0) {
		Log.i(getClass().getName(), "surfaceCreated");
		
		player.surfaceHolder = arg0;
		if (player.handler != null) player.handler.sendEmptyMessage(8);
	}
	
	@Override
	public final void surfaceChanged(SurfaceHolder arg0, int format, int width, int height) {
		Log.i(getClass().getName(), "surfaceChanged");
	}
	
	private final VideoPlayer player;
	
	SurfaceCallback2( VideoPlayer vp ) {
		player = vp;
	}
}
