/*
 * Does the same as ControlsRevealer, but through the DismissListener callback. Both bars are made
 * visible, any pending hide messages 1 and 2 are cancelled, and fresh ones are posted so the bars
 * hide again after 5 seconds.
 */
package unnamed;

import com.baidu.video.player.PlayerActivity;

public final class ControlsRevealerAlt implements DismissListener
{
    final PlayerActivity activity;
    
    public ControlsRevealerAlt(PlayerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void revealControls()
    {
        PlayerActivity.getHandler(activity).removeMessages(2);
        PlayerActivity.getHandler(activity).removeMessages(1);
        
        PlayerActivity.setControlBarVisible(activity, true);
        PlayerActivity.setTitleBarVisible(activity, true);
        
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
    }
}
