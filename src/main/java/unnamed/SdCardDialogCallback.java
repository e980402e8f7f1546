/*
 * Whatever the dialog returns, including OK, playback is cancelled through the session's player
 * view.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

final class SdCardDialogCallback implements PopupDialogResultListener {

    final PlayHandler handler;

    SdCardDialogCallback(PlayHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(PopupDialog.ReturnType returnType, boolean finishAfterDialog) {
        handler.controller.playerView.onPlayCanceled();
    }
}
