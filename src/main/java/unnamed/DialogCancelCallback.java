/*
 * Dialog listener that ignores which button or cancel produced the result and only asks the owning
 * controller's callback to dismiss the dialog.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

final class DialogCancelCallback implements PopupDialogResultListener {

    final PlayerMessageHandler2 handler;

    DialogCancelCallback(final PlayerMessageHandler2 msgHandler) {
        handler = msgHandler;
    }

    @Override
    public final void onResult(final PopupDialog.ReturnType value, final boolean cancel) {
        handler.owner.callback.dismissDialog();
    }
}
