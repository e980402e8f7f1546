/*
 * Cancel-button handler: dismisses the dialog first, then reports Cancel together with the
 * dialog's current checked flag to the result listener, if one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.video.ui.widget.PopupDialog;

public final class PopupDialogCancelListener
    implements DialogInterface.OnClickListener
{

    public PopupDialogCancelListener(PopupDialog popupdialog)
    {
        dialog = popupdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        if (dialog.resultListener != null)
            dialog.resultListener.onResult(PopupDialog.ReturnType.Cancel, dialog.checked);
    }

    final PopupDialog dialog;
}
