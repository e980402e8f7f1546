/*
 * Handler that turns numbered messages into calls on the owning controller's callback. Url
 * messages start playback or resolution, status and result messages are forwarded with their
 * arguments, and messages 9 and 10 show dialogs. The dialog listeners hold this handler so they
 * can reach the same controller. Code 7 and any unlisted code are ignored.
 */
package unnamed;

import android.os.Message;

import com.baidu.movie.R;

final class PlayerMessageHandler2 extends MessageHandler {

    final PlayerController2 owner;

    PlayerMessageHandler2(final PlayerController2 controller) {
        super();
        owner = controller;
    }

    @Override
    public final void handleMessage(final Message msg) {
        VideoInfo2 info = null;
        ArgPair args = null;
        switch (msg.what) {
        case 1:
            String url = msg.obj.toString();
            if (url.endsWith(".mp4") && !url.startsWith("p2p://")) {
                owner.callback.playUrl(url);
            } else {
                owner.callback.onResolved(url);
            }
            break;
        case 2:
            owner.callback.onStatus(msg.arg1);
            break;
        case 3:
            // Messages 3 and 5 expect msg.obj to be an ArgPair, and any other object makes the
            // cast throw.
            args = (ArgPair) msg.obj;
            owner.callback.onResolvedWithCode(args.first, args.second);
            break;
        case 4:
            owner.callback.playUrl(msg.obj.toString());
            break;
        case 5:
            args = (ArgPair) msg.obj;
            owner.callback.handleResult(args.first, args.second);
            break;
        case 6:
            owner.callback.stop();
            break;
        case 8:
            owner.callback.pause();
            break;
        case 9:
            // The prompt appears only on a mobile network. A missing or non-VideoInfo2 obj gives
            // the listener a null video, so OK then starts nothing.
            if (NetworkUtil.isMobileNetwork()) {
                info = (msg.obj != null && msg.obj instanceof VideoInfo2)
                        ? (VideoInfo2) msg.obj : null;
                owner.callback.showDialog(R.string.dialog_3g_message,
                        R.string.cancel, new DialogResultCallback(this, info));
            }
            break;
        case 10:
            // The listener given here dismisses the dialog on any result.
            owner.callback.showDialog(R.string.dialog_sdcard_message,
                    -1, new DialogCancelCallback(this));
            break;
        default:
            break;
        }
    }
}
