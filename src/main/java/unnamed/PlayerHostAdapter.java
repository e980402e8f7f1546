/*
 * Exposes PlayerActivity's controller, fullscreen state and views through the PlayerHost
 * interface. Item switches are not run directly. They are posted to the PlayerController's handler
 * as message 3 (play) or 5 (download), each with a RequestHolder that pairs the item with the
 * controller's current album. onShow and onHide cancel and restart the activity's 5-second bar
 * hide messages 1 and 2.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.util.Turple;

/**
 * A PlayerHost implementation backed by PlayerActivity.
 */
public final class PlayerHostAdapter implements PlayerHost
{
    final PlayerActivity activity;
    
    @Override
    public final Turple getPlayData()
    {
        FullscreenController fullscreencontroller = PlayerActivity.getFullscreenController(activity);
        // Returns the fullscreen controller's screen width and height as a pair. This needs a
        // fullscreen controller to already exist.
        return new Turple(fullscreencontroller.screenWidth, fullscreencontroller.screenHeight);
    }
    
    @Override
    public final Turple getDownloadData()
    {
        FullscreenController fullscreencontroller = PlayerActivity.getFullscreenController(activity);
        // Returns the values onPrepared stored from the player view's bitrate and status. Before
        // the first prepare, this returns whatever those fields held.
        return new Turple(fullscreencontroller.dragStartX, fullscreencontroller.dragStartY);
    }
    
    @Override
    public final void setPlayItem(MediaItem mediaitem)
    {
        PlayerController playercontroller = PlayerActivity.getPlayerController(activity);
        RequestHolder requestholder = new RequestHolder(playercontroller, mediaitem, playercontroller.album);
        playercontroller.handler.sendMessage(playercontroller.handler.obtainMessage(3, requestholder));
    }
    
    @Override
    public final void setDownloadItem(MediaItem mediaitem)
    {
        // Unlike setPlayItem, a download switch first runs prepareItemSwitch on the activity
        // before the request is posted.
        PlayerActivity.prepareItemSwitch(activity);
        PlayerController playercontroller = PlayerActivity.getPlayerController(activity);
        RequestHolder requestholder = new RequestHolder(playercontroller, mediaitem, playercontroller.album);
        playercontroller.handler.sendMessage(playercontroller.handler.obtainMessage(5, requestholder));
    }
    
    @Override
    public final Album getPlayTask()
    {
        return PlayerActivity.getPlayerController(activity).album;
    }
    
    @Override
    public final MediaItem getCurrentItem()
    {
        return PlayerActivity.getPlayerController(activity).mediaItem;
    }
    
    @Override
    public final VideoTask getVideoTask()
    {
        return PlayerActivity.getPlayerController(activity).taskRecorder.videoTask;
    }
    
    @Override
    public final Activity getActivity()
    {
        return activity;
    }
    
    @Override
    public final View getContentView()
    {
        return activity.findViewById(R.id.player_holder);
    }
    
    @Override
    public final void onHide()
    {
        // Restarts both hide timers, so the bars close 5 seconds after the host's view is hidden.
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
    }
    
    @Override
    public final void onShow()
    {
        // Cancels the pending hides, so the bars stay up while the host's view is shown.
        PlayerActivity.getHandler(activity).removeMessages(1);
        PlayerActivity.getHandler(activity).removeMessages(2);
    }
    
    private PlayerHostAdapter(PlayerActivity playeractivity)
    {
        this.activity = playeractivity;
    }
    
    /**
     * The byte argument is ignored, and the call goes to the private constructor.
     */
    public PlayerHostAdapter(PlayerActivity playeractivity, byte b)
    {
        this(playeractivity);
    }
    
}
