/*
 * Title whose text comes from a string resource unless a literal text is set.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.ui.widget.PopupDialog;

public final class PopupDialogTitle
{

    public PopupDialogTitle(PopupDialog popupdialog, int i, Context context1)
    {
        dialog = popupdialog;
        context = null;
        text = null;
        textResId = -1;
        textResId = i;
        context = context1;
    }

    public final String getText()
    {
        // While text is null the resource is looked up on every call, so the result follows the
        // context's current configuration.
        if (text == null)
            return context.getString(textResId).toString();
        else
            return text;
    }

    private Context context;
    private String text;
    private int textResId;
    final PopupDialog dialog;
}
