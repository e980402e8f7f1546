/*
 * Closes the player when the sdcard dialog ends, whatever result or cancel flag it reports, by
 * calling onRelease on the manager's callback.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog.ReturnType;

final class SdcardDismissListener
    implements PopupDialogResultListener
{

    SdcardDismissListener(ManagerMessageHandler var1)
    {
        this.handler = var1;
    }

    @Override
    public final void onResult(ReturnType dialogType, boolean cancelled)
    {
        handler.manager.callback.onRelease();
    }

    final ManagerMessageHandler handler;
}
