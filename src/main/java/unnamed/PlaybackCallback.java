/*
 * Receives playback engine events and mirrors them into the activity's views and controllers:
 * buffer percentages, duration, progress, loading state and completion. onPrepared is where the
 * seek bar maximum, the fullscreen controller's values, the resolution guide and the recorded task
 * duration are set up. onProgress keeps the position texts and the seek bar in step after that.
 * onCompletion either moves to the next item or stops and closes the activity.
 */
package unnamed;

import android.util.Log;

import com.baidu.movie.R;
import com.baidu.video.player.PlayerActivity;

public final class PlaybackCallback implements PlayerCallback3
{
    final PlayerActivity activity;
    
    public PlaybackCallback(PlayerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onBufferingUpdate(int cachePercent)
    {
        LoadingView2 loadingview = PlayerActivity.getLoadingView(activity);
        // The loading view always receives the new percentage. The status view's cache display is
        // updated only while its cacheVisible flag is set.
        loadingview.bufferPercent = cachePercent;
        loadingview.refreshProgress();
        PlaybackStatusView statusview = PlayerActivity.getStatusView(activity);
        if(statusview.cacheVisible)
        {
            statusview.cachePercent = cachePercent;
            statusview.refreshCache();
        }
    }
    
    @Override
    public final void onBuffering(int cachePercent)
    {
        PlayerActivity.updateBuffering(activity, cachePercent);
    }
    
    // PREPARED
    @Override
    public final void onPrepared(int duration)
    {
        PlayerActivity.setDuration(activity, duration);
        PlayerActivity.setPlaying(activity, true);
        PlayerActivity.getStatusView(activity).showPlaying();
        
        LoadingView2 loadingview = PlayerActivity.getLoadingView(activity);
        Log.e(loadingview.getClass().getName(), "onPrepare");
        loadingview.hideLoading();
        
        if(PlayerActivity.getFullscreenController(activity) != null)
        {
            FullscreenController fullscreencontroller = PlayerActivity.getFullscreenController(activity);
            // The engine's bitrate and status are stored in dragStartX and dragStartY.
            // PlayerHostAdapter.getDownloadData later returns these two fields, and pendingRefresh
            // asks for them to be redrawn.
            fullscreencontroller.dragStartX = fullscreencontroller.playerView.getBitrate();
            fullscreencontroller.dragStartY = fullscreencontroller.playerView.getStatus();
            fullscreencontroller.pendingRefresh = true;
        }
        
        PlayerActivity.getSeekBar(activity).setMax(duration);
        
        // The stored start position picks the guide branch. At 0 the guide image is shown. Above 0
        // the guide is finished. A negative position, such as the -1 written by onCompletion,
        // takes neither branch.
        if(PlayerActivity.isResolutionGuideEnabled(activity) && PlayerActivity.getPlayerController(activity).mediaItem.position == 0)
        {
            PlayerActivity.getGuideView(activity).setBackgroundResource(R.drawable.resolution_select_guide);
            PlayerActivity.getPlayEngine(activity).isPrepared();
        }
        else if(PlayerActivity.isResolutionGuideEnabled(activity) && PlayerActivity.getPlayerController(activity).mediaItem.position > 0) 
        {
            PlayerActivity.finishResolutionGuide(activity);
        }
        
        // A pause requested before preparation finished is handled here, and then the flag is
        // cleared so it runs only once.
        if(PlayerActivity.isPausePending(activity))
        {
            PlayerActivity.getPlayEngine(activity).isPrepared();
            PlayerActivity.clearPausePending(activity);
        }
        
        PlayerController playercontroller = PlayerActivity.getPlayerController(activity);
        // The duration is asked from the engine again rather than taken from the callback
        // argument. That value goes to the task recorder and the duration text.
        int localDuration = PlayerActivity.getPlayEngine(activity).getDuration();
        playercontroller.taskRecorder.setDuration(localDuration);
        PlayerActivity.getDurationText(activity).setText(StringUtils.formatTime(localDuration));
        
    }
    
    @Override
    public final void onCompletion()
    {
        // If the controller has a next item, playback moves on and the activity stays open.
        // Otherwise the engine is stopped and the item's position is set to -1 before the engine
        // is dropped, and the activity is then closed.
        if(PlayerActivity.getPlayerController(activity).hasNext())
        {
            PlayerActivity.getPlayerController(activity).playNext();
        }
        else
        {
            if(PlayerActivity.getPlayEngine(activity) != null)
            {
                PlayerActivity.getPlayEngine(activity).stop();
                PlayerActivity.getPlayerController(activity).mediaItem.position = -1;
                PlayerActivity.setPlayEngine(activity, (PlayEngine)null);
            }
            
            PlayerActivity.getLoadingView(activity).stop();
            activity.finish();
            System.gc();
            PlayerActivity.releasePlayer();
        }
    }
    
    // UPDATE PLAYBACK UI
    @Override
    public final void onProgress(int position, int duration)
    {
        // A duration of 0 leaves the duration text and the seek bar maximum as they are, so a
        // progress event without a known length does not reset them.
        if(duration != 0)
        {
            PlayerActivity.getDurationText(activity).setText(StringUtils.formatTime(duration));
            PlayerActivity.getSeekBar(activity).setMax(duration);
        }
        
        PlayerActivity.getPositionText(activity).setText(StringUtils.formatTime(position));
        PlayerActivity.getSeekPositionText(activity).setText(StringUtils.formatTime(position));
        // setProgress is skipped when the bar already shows this position. For example, a position
        // of 42 with the bar already at 42 causes no update.
        if(PlayerActivity.getSeekBar(activity).getProgress() != position)
        {
            PlayerActivity.getSeekBar(activity).setProgress(position);
        }
    }
    
    @Override
    public final void onVideoSizeChanged(int width, int height)
    {
        // empty
    }
    
    @Override
    public final boolean isControlsShowing()
    {
        // Counts as showing when either the panel or the control bar is visible.
        return (PlayerActivity.isPanelShowing(activity) || PlayerActivity.isControlBarVisible(activity));
    }
    
    @Override
    public final void showLoading()
    {
        Log.e(getClass().getName(), "showLoading");
        // Both loading calls do nothing if the activity has no loading view yet.
        if(PlayerActivity.getLoadingView(activity) != null)
        {
            PlayerActivity.getLoadingView(activity).showLoading();
        }
    }
    
    @Override
    public final void hideLoading()
    {
        if(PlayerActivity.getLoadingView(activity) != null)
        {
            PlayerActivity.getLoadingView(activity).hideLoading();
        }
    }
    
    @Override
    public final void onPlaying()
    {
        PlayerActivity.setPlaying(activity, true);
    }
}
