/*
 * Toggles playback on the current engine and records the returned state on the activity. When no
 * engine exists, a click does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

/**
 * Click listener for the play/pause button.
 */
public final class PlayPauseClickListener2 implements View.OnClickListener
{
    final PlayerActivity activity;
    
    public PlayPauseClickListener2(PlayerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view)
    {
        if(PlayerActivity.getPlayEngine(activity) != null)
        {
            // togglePlayPause returns the new playing state, and setPlaying stores exactly that
            // value.
            boolean isPlaying = PlayerActivity.getPlayEngine(activity).togglePlayPause();
            PlayerActivity.setPlaying(activity, isPlaying);
        }
    }
}
