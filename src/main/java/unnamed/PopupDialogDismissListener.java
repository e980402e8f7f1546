/*
 * Handles a cancel of the dialog by reporting Cancel to the result listener when set; unlike the
 * Cancel button handler it always passes false rather than the checked flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.video.ui.widget.PopupDialog;

public final class PopupDialogDismissListener
    implements DialogInterface.OnCancelListener
{

    public PopupDialogDismissListener(PopupDialog popupdialog)
    {
        dialog = popupdialog;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        if (dialog.resultListener != null)
            dialog.resultListener.onResult(PopupDialog.ReturnType.Cancel, false);
    }

    final PopupDialog dialog;
}
