/*
 * Tells the controller when its video surface is created or destroyed. Creation posts message 9 so
 * preparation can begin and resets the display mode to 1, and destruction clears surfaceReady.
 */
package unnamed;

import android.view.SurfaceHolder;

/**
 *  Surface life cycle listener implementation
 */
final class SurfaceCallback3 implements SurfaceHolder.Callback {
	final CyberPlayerController owner;
	
	SurfaceCallback3(CyberPlayerController controller) {
		owner = controller;
	}
	
	@Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        owner.surfaceReady = false;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // surfaceReady is set by the handler for message 9, not here.
        owner.messageHandler.sendMessage(9);
        
        owner.displayModeFlag = false;
        owner.surfaceView.setDisplayMode(1);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format,
            int width, int height) {
    }
}
