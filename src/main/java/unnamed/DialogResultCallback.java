/*
 * Dialog listener for the prompt that PlayerMessageHandler2 shows on a mobile network. An OK
 * answer starts a background ResolveUrlTask for the stored video, and any other answer dismisses
 * the dialog.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

final class DialogResultCallback implements PopupDialogResultListener {

    final PlayerMessageHandler2 handler;

    private final VideoInfo2 info;

    DialogResultCallback(final PlayerMessageHandler2 msgHandler, final VideoInfo2 media) {
        super();
        handler = msgHandler;
        info = media;
    }

    @Override
    public final void onResult(final PopupDialog.ReturnType value, final boolean cancel) {
        if (value == PopupDialog.ReturnType.OK) {
            // With a null video, OK neither starts a task nor calls dismissDialog.
            if (info != null) {
                // The new task is stored on the controller and replaces any task already held
                // there.
                handler.owner.resolveTask = new ResolveUrlTask(this, info);
                handler.owner.resolveTask.execute();
            }
        } else {
            handler.owner.callback.dismissDialog();
        }
    }
}
