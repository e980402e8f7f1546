/*
 * Reacts to the mobile-network warning dialog: OK with video info starts a background resolve on
 * the session, and any other choice cancels playback.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

final class Dialog3gCallback implements PopupDialogResultListener {
    private final VideoInfo info;
    final PlayHandler handler;
    
    Dialog3gCallback(PlayHandler handler,VideoInfo info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public final void onResult(PopupDialog.ReturnType type, boolean finishAfterDialog) {
        if (type == PopupDialog.ReturnType.OK) {//当前网络处于3g  choice is Ok
            // OK with null info does nothing, neither resolving nor cancelling.
            if (info != null) {
                handler.controller.resolveTask = new ResolveTask(this, info);
                handler.controller.resolveTask.execute();
            }
        } else {
            handler.controller.playerView.onPlayCanceled();
        }
    }
}
