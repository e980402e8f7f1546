/*
 * Turns each numbered message into a call on the session's player view, a receiver registration or
 * a task start, and ignores unlisted codes. The play cases call msg.obj.toString(), so their
 * senders must fill obj.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.Message;

import com.baidu.movie.R;

final class PlayHandler extends MessageHandler {

	final PlayRequestSession controller;

	PlayHandler(PlayRequestSession controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
    		case 2:
    			controller.playerView.onState(msg.arg1);
    			break;
    		case 1:
    			String path = msg.obj.toString();
    			if (!path.endsWith(".mp4")||path.startsWith("p2p://")) {
    			    controller.playerView.playPath(path);
    			} else {
                    controller.playerView.playUrl(path);
    			}
    			break;
    		case 4:
    			controller.playerView.playUrl(msg.obj.toString());
    			break;
    		case 5:
    			PlayItem item = (PlayItem) msg.obj;
    			controller.playerView.playItem(item.first, item.second);
    			break;
    		case 6:
    			controller.playerView.onResolveComplete();
    			break;
    		case 8:
    			controller.playerView.onResolving();
    			break;
    		case 9:
    			// The warning shows only on a mobile network; otherwise this message does nothing
    			// and no resolve starts here.
    			if (NetworkUtils.isMobile()) {
                    VideoInfo info = null;
                    // A missing or non-VideoInfo payload leaves info null, so choosing OK in the
                    // dialog then does nothing.
                    if (msg.obj != null && (msg.obj instanceof VideoInfo)) {
                        info = (VideoInfo) msg.obj;
                    }
                    controller.playerView.showDialog(R.string.dialog_3g_message, R.string.cancel, new Dialog3gCallback(this,info));
    			}
    			break;
    		case 10:
                controller.playerView.showDialog(R.string.dialog_sdcard_message, -1, new SdCardDialogCallback(this));
                break;
    		case 12:
    		    // listen for the sd card going away
    		    try {
    		        if (controller.mediaReceiver != null) {
    		            IntentFilter filter = new IntentFilter();
    		            filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
    		            filter.addAction("android.intent.action.MEDIA_REMOVED");
    		            filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
    		            filter.addAction("android.intent.action.MEDIA_EJECT");
    		            // Media broadcasts carry a file URI, and a filter with no data scheme
    		            // would not match them.
    		            filter.addDataScheme("file");
    		            controller.context.registerReceiver(controller.mediaReceiver, filter);
    		        }
    		    } catch (Exception e) {
    		        e.printStackTrace();
    		    }
    		    break;
    		case 11:
    		    // listen for network changes
    		    try {
    		        if (controller.connectivityReceiver != null) {
    		            controller.context.registerReceiver(controller.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    		        }
    		    } catch (Exception e) {
    		        e.printStackTrace();
    		    }
    		    break;
    		case 13:
    		    if (controller.taskHandler != null) {
                    controller.taskHandler.startTask();
                }
    		    break;
    		default:
    			break;
		}
	}
}
