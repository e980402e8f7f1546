/*
 * Acts on a click on the resolution guide overlay, but only while the guide is enabled. It clears
 * the guide's background and mask, restores the saved volume, finishes the guide, and then shows
 * both bars with the usual 5-second auto-hide timers.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.player.PlayerActivity;

public final class OverlayDismissClickListener implements View.OnClickListener
{
    final PlayerActivity activity;
    
    public OverlayDismissClickListener(PlayerActivity activity)
    {
        this.activity = activity;
    }
    
    // SHOW CONTROLS AFTER RESOLUTION
    @Override
    public final void onClick(View view)
    {
        // Clicks are ignored once the guide is no longer enabled. finishResolutionGuide below is
        // what ends this state.
        if(PlayerActivity.isResolutionGuideEnabled(activity))
        {
            PlayerActivity.getGuideView(activity).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            PlayerActivity.getGuideMask(activity).setVisibility(View.INVISIBLE);
            
            if(PlayerActivity.getPlayEngine(activity) != null)
            {
                // This toggle, the volume restore and the volume refresh only happen when an
                // engine exists. The guide is dismissed either way.
                PlayerActivity.getPlayEngine(activity).togglePlayPause();
                // The volume saved on the activity is written back to the audio stream, and the
                // volume controller is refreshed afterwards so its display matches.
                PlayerActivity.getAudioManager(activity).setStreamVolume(3, PlayerActivity.getSavedVolume(activity), 8);
                VolumeController volumecontroller = PlayerActivity.getVolumeController(activity);
                
                if(volumecontroller != null)
                {
                    volumecontroller.refreshVolume();
                }
            }
            
            PlayerActivity.finishResolutionGuide(activity);
            PlayerActivity.getHandler(activity).removeMessages(1);
            PlayerActivity.getHandler(activity).removeMessages(2);
            
            PlayerActivity.setControlBarVisible(activity, true);
            PlayerActivity.setTitleBarVisible(activity, true);
            
            PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
            PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
        }
    }
}
