/*
 * OK-button handler: dismisses the dialog, then reports OK with the dialog's current checked flag
 * to the result listener when one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.video.ui.widget.PopupDialog;

public final class PopupDialogOkListener
    implements DialogInterface.OnClickListener
{

    public PopupDialogOkListener(PopupDialog popupdialog)
    {
        dialog = popupdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        if (dialog.resultListener != null)
            dialog.resultListener.onResult(PopupDialog.ReturnType.OK, dialog.checked);
    }

    final PopupDialog dialog;
}
