/*
 * Copies the compound button's checked state into the dialog's checked field, which the OK and
 * Cancel button handlers later pass on with their result.
 */
package unnamed;

import android.widget.CompoundButton;

import com.baidu.video.ui.widget.PopupDialog;

public final class PopupDialogCheckListener
    implements CompoundButton.OnCheckedChangeListener
{

    public PopupDialogCheckListener(PopupDialog popupdialog)
    {
        dialog = popupdialog;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        dialog.checked = flag;
    }

    final PopupDialog dialog;
}
