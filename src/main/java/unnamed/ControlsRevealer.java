/*
 * Shows the control bar and the title bar together, then restarts their auto-hide timers. Messages
 * 1 and 2 are removed before the new 5-second ones are sent, so an older pending hide cannot close
 * the bars early.
 */
package unnamed;

import com.baidu.video.player.PlayerActivity;

public final class ControlsRevealer implements ControlsCallback
{
    final PlayerActivity activity;
    
    public ControlsRevealer(PlayerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void showControls()
    {
        PlayerActivity.getHandler(activity).removeMessages(2);
        PlayerActivity.getHandler(activity).removeMessages(1);
        
        PlayerActivity.setControlBarVisible(activity, true);
        PlayerActivity.setTitleBarVisible(activity, true);
        
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
    }
}
