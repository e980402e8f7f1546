package unnamed;

import android.content.DialogInterface;

import com.baidu.video.ui.dialog.GameBoxDialog;

/**
 * Cancel listener bound to one GameBoxDialog; on cancel it tells that dialog's return listener,
 * when there is one.
 */
public final class GameBoxCancelListener implements DialogInterface.OnCancelListener {
    final GameBoxDialog dialog;

    public GameBoxCancelListener(GameBoxDialog paramGameBoxDialog) {
        this.dialog = paramGameBoxDialog;
    }

    @Override
    public final void onCancel(DialogInterface paramDialogInterface) {
        if (GameBoxDialog.getReturnListener(this.dialog) != null) {
            GameBoxDialog.getReturnListener(this.dialog).onResult(GameBoxDialog.ReturnType.Cancel);
        }
    }
}
