/*
 * Tells the controller when its video surface exists. On creation, unless the controller is
 * released, it records the holder, attaches it to the player and tries to start preparation;
 * destruction and size changes are only logged.
 */
package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;

final class SurfaceStateCallback implements SurfaceHolder.Callback {
    final MediaPlayerController owner;

    SurfaceStateCallback(MediaPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(this.getClass().getName(), "surfaceDestroyed");
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Log.i(this.getClass().getName(), "surfaceCreated");
        if(!this.owner.released) {
        	this.owner.surfaceReady = true;
        	this.owner.surfaceHolder = holder;
        	this.owner.mediaPlayer.setDisplay(holder);
        	// Starts preparation only if startWithUrl has already supplied a URL.
        	this.owner.startPrepare();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(this.getClass().getName(), "surfaceChanged");
    }
}
