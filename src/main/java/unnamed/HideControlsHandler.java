/*
 * Runs the delayed hide requests that other classes post to the activity handler: message 1 for
 * the control bar and message 2 for the title bar. Any other message code is ignored.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.baidu.video.player.PlayerActivity;

/**
 * Hides the control bar (message 1) and the title bar (message 2).
 */
public final class HideControlsHandler extends MessageHandler
{
    final PlayerActivity activity;
    
    public HideControlsHandler(PlayerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 1:
            // The control bar is also hidden when its flag is already false but the volume
            // controller is showing, so a timer started by the volume UI still clears it.
            if(PlayerActivity.isControlBarVisible(activity) || PlayerActivity.getVolumeController(activity).isShowing())
            {
                PlayerActivity.setControlBarVisible(activity, false);
            }
            break;
            
        case 2:
            if(PlayerActivity.getTitleBar(activity).getVisibility() == View.VISIBLE)
            {
                PlayerActivity.setTitleBarVisible(activity, false);
            }
            break;
        }
    }
}
