/*
 * Acts on the mobile network dialog. OK with an item starts a PrepareSniffTask, kept on the
 * manager so release can cancel it. OK without an item does nothing, and any other result releases
 * the player through the callback.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog.ReturnType;

final class ThreeGConfirmListener
    implements PopupDialogResultListener
{

    ThreeGConfirmListener(ManagerMessageHandler var1, VideoItem2 var2)
    {
        this.handler = var1;
        this.info = var2;
    }

    @Override
    public final void onResult(ReturnType var1, boolean var2)
    {
        if(var1 == ReturnType.OK)
        {
            if(info != null)
            {
                handler.manager.prepareTask = new PrepareSniffTask(this, info);
                handler.manager.prepareTask.execute();
            }
            return;
        } else
        {
            handler.manager.callback.onRelease();
            return;
        }
    }

    final ManagerMessageHandler handler;
    private final VideoItem2 info;
}
