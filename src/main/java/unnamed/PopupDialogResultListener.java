/*
 * Receives the dialog's outcome together with a boolean flag.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

public abstract interface PopupDialogResultListener
{

    public abstract void onResult(PopupDialog.ReturnType returntype, boolean flag);
}
