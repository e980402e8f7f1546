/*
 * Receives player callbacks for the activity and turns them into UI and player changes. Load
 * results arrive as playLocalFile or playRemoteUrl; both hide the loading view and start playback
 * at the current item's saved position, but only while a keyguard manager exists and input is not
 * restricted. playRequest and replayRequest tear down the old controller, popups and state
 * monitor, then rebuild them for a new item. Errors go to the activity's handleError, and
 * showConfirm builds a PopupDialog with one or two buttons.
 */
package unnamed;

import android.util.Log;

import com.baidu.movie.R;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.ui.widget.PopupDialog;

public final class PlayerCallback2
  implements PlayerListener3
{
  final PlayerActivity activity;

  public PlayerCallback2(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onComplete()
  {
    PlayerActivity.hideLoading(this.activity);
  }

  @Override
  public final void onError(int paramInt)
  {
    Log.i(getClass().getName(), "onError " + paramInt);
    // The same handler receives code 100 from playLocalFile when starting fails.
    PlayerActivity.handleError(this.activity, paramInt);
  }

  @Override
  public final void onPause()
  {
    PlayerActivity.getStatusView(this.activity).infoText.setText(R.string.player_parse);
  }

  @Override
  public final void onRelease()
  {
    this.activity.finish();
  }

  @Override
  public final void onStop()
  {
    PlayerActivity.refreshState(this.activity);
    PlayerStatusView localPlayerStatusView = PlayerActivity.getStatusView(this.activity);
    // Runs after refreshState, so the name shown is that of whatever item the status view's host
    // reports as current at that point.
    localPlayerStatusView.nameText.setText(localPlayerStatusView.host.getCurrentItem().getName());
  }

  @Override
  public final void playLocalFile(String paramString)
  {
    Log.i(getClass().getName(), "onPlay " + paramString);
    PlayerActivity.hideLoading(this.activity);
    // With a missing keyguard manager or a restricted keyguard, nothing starts, even though
    // loading is already hidden.
    if ((PlayerActivity.getKeyguardManager(this.activity) != null) && (!PlayerActivity.getKeyguardManager(this.activity).inKeyguardRestrictedInputMode()))
    {
      // A player is created only when none exists, and the fullscreen controller is then rebuilt
      // so it wraps that new player.
      if (PlayerActivity.getPlayer(this.activity) == null)
      {
        PlayerActivity.createPlayer(this.activity);
        PlayerActivity.setFullscreenController(this.activity, new FullscreenController(PlayerActivity.getVideoView(this.activity), PlayerActivity.getPlayer(this.activity)));
      }
      // Any exception from start or startWithUrl is reported as error 100, but the caching display
      // still starts afterwards.
      try
      {
        PlayerActivity.getPlayer(this.activity).start();
        Log.w(getClass().getName(), "position " + PlayerActivity.getController(this.activity).currentItem.position);
        PlayerActivity.getPlayer(this.activity).startWithUrl(paramString, PlayerActivity.getController(this.activity).currentItem.position);
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
        PlayerActivity.handleError(this.activity, 100);
      }
      PlayerActivity.getStatusView(this.activity).startCaching();
    }
  }

  @Override
  public final void playRemoteUrl(String paramString)
  {
    Log.i(getClass().getName(), "onPlayMP4 " + paramString);
    PlayerActivity.hideLoading(this.activity);
    if ((PlayerActivity.getKeyguardManager(this.activity) == null) || (PlayerActivity.getKeyguardManager(this.activity).inKeyguardRestrictedInputMode()))return;
    // Unlike the local path, this one always builds a new MediaPlayerController and sets it as the
    // player.
    MediaPlayerController localMediaPlayerController = new MediaPlayerController(this.activity, PlayerActivity.getDisplayView(this.activity));
    PlayerActivity.setPlayer(this.activity, localMediaPlayerController);
    PlayerActivity.setFullscreenController(this.activity, new FullscreenController(PlayerActivity.getVideoView(this.activity), PlayerActivity.getPlayer(this.activity)));
    if (PlayerActivity.getPlayer(this.activity) != null)
    {
      PlayerActivity.getPlayer(this.activity).start();
      Log.w(getClass().getName(), "position " + PlayerActivity.getController(this.activity).currentItem.position);
      PlayerActivity.getPlayer(this.activity).startWithUrl(paramString, PlayerActivity.getController(this.activity).currentItem.position);
    }
    PlayerActivity.getStatusView(this.activity).startCaching();
  }

  @Override
  public final void playRequest(MediaItem paramMediaItem, Album paramAlbum)
  {
    // The old player's position is saved into the outgoing current item before the controller
    // holding that item is released.
    if (PlayerActivity.getPlayer(this.activity) != null)
    {
      PlayerActivity.getPlayer(this.activity).stop();
      PlayerActivity.getController(this.activity).currentItem.position = PlayerActivity.getPlayer(this.activity).getPosition();
    }
    // Order matters here. The old controller, both popups and the state monitor are shut down
    // before the new controller is created and loaded. The new player is made next, and the state
    // monitor restarts only after the fullscreen controller wraps that player.
    PlayerActivity.getController(this.activity).release();
    PlayerActivity.getSelectionPopup(this.activity).dismiss();
    PlayerActivity.getResolutionPopup(this.activity).dismiss();
    PlayerActivity.getStateMonitor(this.activity).stop();
    // The new controller reports back through the activity's shared player listener.
    PlayerActivity.setController(this.activity, new PlayerController(PlayerActivity.getPlayerListener(this.activity)));
    PlayerActivity.getController(this.activity).load(paramMediaItem, paramAlbum);
    PlayerActivity.createPlayer(this.activity);
    PlayerActivity.getStatusView(this.activity).reset();
    PlayerActivity.setFullscreenController(this.activity, new FullscreenController(PlayerActivity.getVideoView(this.activity), PlayerActivity.getPlayer(this.activity)));
    PlayerActivity.getStateMonitor(this.activity).start();
    PlayerActivity.refreshState(this.activity);
    PlayerActivity.updateAlbum(this.activity);
  }

  @Override
  public final void replayRequest(MediaItem paramMediaItem, Album paramAlbum)
  {
    // Runs the same sequence as playRequest, step for step.
    if (PlayerActivity.getPlayer(this.activity) != null)
    {
      PlayerActivity.getPlayer(this.activity).stop();
      PlayerActivity.getController(this.activity).currentItem.position = PlayerActivity.getPlayer(this.activity).getPosition();
    }
    PlayerActivity.getController(this.activity).release();
    PlayerActivity.getSelectionPopup(this.activity).dismiss();
    PlayerActivity.getResolutionPopup(this.activity).dismiss();
    PlayerActivity.getStateMonitor(this.activity).stop();
    PlayerActivity.setController(this.activity, new PlayerController(PlayerActivity.getPlayerListener(this.activity)));
    PlayerActivity.getController(this.activity).load(paramMediaItem, paramAlbum);
    PlayerActivity.createPlayer(this.activity);
    PlayerActivity.getStatusView(this.activity).reset();
    PlayerActivity.setFullscreenController(this.activity, new FullscreenController(PlayerActivity.getVideoView(this.activity), PlayerActivity.getPlayer(this.activity)));
    PlayerActivity.getStateMonitor(this.activity).start();
    PlayerActivity.refreshState(this.activity);
    PlayerActivity.updateAlbum(this.activity);
  }

  @Override
  public final void showConfirm(int messageRes, final int extraRes, PopupDialogResultListener finishedCallback)
  {
    final PopupDialog popupdialog = new PopupDialog(activity, finishedCallback);
    popupdialog.setTitle(popupdialog.getString(R.string.exit_dialog_title)).setMessage(popupdialog.getString(messageRes));
    popupdialog.setPositiveButton(popupdialog.getString(R.string.ok));
    // A value of -1 leaves only the OK button; any other value is the string resource for a
    // second, negative button.
    if (extraRes != -1)
      popupdialog.setNegativeButton(popupdialog.getString(extraRes));
    popupdialog.show();
  }
}
