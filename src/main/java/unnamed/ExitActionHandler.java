/*
 * Handles the player status actions retry, back, play local and play web by working on the
 * activity's engine and controller through PlayerActivity's static accessors. Retry rebuilds the
 * controller, engine and fullscreen controller for the same item and keeps the activity open. The
 * other three stop and drop the engine first, may hand the item to another screen, and then end
 * with the same finish, System.gc and releasePlayer sequence.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.player.PlayerActivity;

public final class ExitActionHandler implements PlayerStatusListener
{
    final PlayerActivity activity;
    
    public ExitActionHandler(PlayerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onRetry()
    {
        // The item and album are read from the old controller before it is replaced, because the
        // new PlayerController starts out without them and is given them through load().
        PlayerActivity.getStatusView(activity).showPlaying();
        MediaItem mediaItem = PlayerActivity.getPlayerController(activity).mediaItem;
        Album album = PlayerActivity.getPlayerController(activity).album;
        PlayerActivity.setPlayerController(activity, new PlayerController(PlayerActivity.getControllerCallback(activity)));
        PlayerActivity.getPlayerController(activity).load(mediaItem, album);
        // initPlayEngine must run before the FullscreenController is built, because that
        // constructor is passed getPlayEngine(activity), which is the engine this call sets up.
        PlayerActivity.initPlayEngine(activity);
        PlayerActivity.setFullscreenController(activity, new FullscreenController(PlayerActivity.getPlayerHost(activity), PlayerActivity.getPlayEngine(activity)));
        PlayerActivity.getStatusView(activity).showPlaying();
        PlayerActivity.startPlayback(activity);
        PlayerActivity.getLoadingView(activity).create();
    }
    
    @Override
    public final void onBack()
    {
        // The position is read from the engine after stop() and copied into the current item
        // before the engine reference is cleared, so the item keeps the point where playback
        // stopped. With no engine, the item's position is left unchanged.
        if(PlayerActivity.getPlayEngine(activity) != null)
        {
            PlayerActivity.getPlayEngine(activity).stop();
            PlayerActivity.getPlayerController(activity).mediaItem.position = PlayerActivity.getPlayEngine(activity).getPosition();
            PlayerActivity.setPlayEngine(activity, (PlayEngine)null);
        }
        
        activity.finish();
        System.gc();
        PlayerActivity.releasePlayer();
    }
    
    @Override
    public final void onPlayLocal()
    {
        if(PlayerActivity.getPlayEngine(activity) != null)
        {
            PlayerActivity.getPlayEngine(activity).stop();
            PlayerActivity.setPlayEngine(activity, (PlayEngine)null);
        }
        
        // The current item's name becomes the search key for openYingyinSearch. When there is no
        // controller or no item, an empty key is passed, so the search is still opened.
        if(PlayerActivity.getPlayerController(activity) != null && PlayerActivity.getPlayerController(activity).mediaItem != null)
        {
            String s = PlayerActivity.getPlayerController(activity).mediaItem.getName();
            Log.d("PlayerActivity", (new StringBuilder()).append("go2yingyin with search key:").append(s).toString());
            PlayerActivity.openYingyinSearch(activity, s);
        }
        else
        {
            PlayerActivity.openYingyinSearch(activity, "");
        }
        
        activity.finish();
        System.gc();
        PlayerActivity.releasePlayer();
    }
    
    @Override
    public final void onPlayWeb()
    {
        if(PlayerActivity.getPlayEngine(activity) != null)
        {
            PlayerActivity.getPlayEngine(activity).stop();
            PlayerActivity.setPlayEngine(activity, (PlayEngine)null);
        }
        
        if(PlayerActivity.getPlayerController(activity) != null && PlayerActivity.getPlayerController(activity).mediaItem != null)
        {
            // asVideo() can return null. In that case no web player is opened, but the activity is
            // still finished below.
            VideoItem2 videoItem = PlayerActivity.getPlayerController(activity).mediaItem.asVideo();
            if(videoItem != null)
            {
                Log.d("PlayerActivity", (new StringBuilder()).append("go2webplayer with refer:").append(videoItem.referer).toString());
                PlayerActivity.openWebPlayer(activity, videoItem.referer);
            }
        }
        
        activity.finish();
        System.gc();
        PlayerActivity.releasePlayer();
    }
}
