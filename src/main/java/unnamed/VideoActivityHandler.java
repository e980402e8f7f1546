/*
 * Logs each message id and drives the activity's controller: -111 activates it, -112 deactivates
 * it, and -110 or any other id does nothing.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.video.ui.VideoActivity;

public final class VideoActivityHandler extends MessageHandler {
	final VideoActivity activity;
	
	public VideoActivityHandler(VideoActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void handleMessage(Message msg) {
		Log.d(VideoActivity.getTag(), "msg id = " + msg.what);
		switch (msg.what) {
		case -111:
			// Falls through to the return below, so activation is the only effect.
			this.activity.getController().activate();
		case -110:
		default:
			return;
		case -112:
			this.activity.getController().deactivate();
		}
	}
}
