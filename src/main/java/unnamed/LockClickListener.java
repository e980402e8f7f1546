/*
 * Toggles the player's screen lock. Unlocking shows the controls, stops the hide handler's
 * messages 1 and 2 and schedules both again after five seconds. Locking hides the controls and
 * schedules only message 2. Both directions also swap the lock icon and show a toast.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.player.PlayerActivity;

public final class LockClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public LockClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (PlayerActivity.isLocked(this.activity))
    {
      Log.d("video", "unlock screen");
      PlayerActivity.setLocked(this.activity, false);
      PlayerActivity.getLockButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.lock_unlock));
      // Both messages are stopped before they are scheduled again below.
      PlayerActivity.getHideHandler(this.activity).stop(1);
      PlayerActivity.getHideHandler(this.activity).stop(2);
      // The controls are shown only if they are currently hidden.
      if (!(PlayerActivity.areControlsVisible(this.activity)))
        PlayerActivity.setControlsVisible(this.activity, true);

      ToastUtil.show(this.activity, this.activity.getResources().getString(R.string.lock_screen_unlock));
      PlayerActivity.getHideHandler(this.activity).sendMessageDelayed(1, 5000L);
      PlayerActivity.getHideHandler(this.activity).sendMessageDelayed(2, 5000L);
    }
    else
    {
      Log.d("video", "lock screen");
      PlayerActivity.setLocked(this.activity, true);
      PlayerActivity.getLockButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.lock_lock));
      // The controls are hidden only if they are currently visible.
      if (PlayerActivity.areControlsVisible(this.activity))
        PlayerActivity.setControlsVisible(this.activity, false);

      ToastUtil.show(this.activity, this.activity.getResources().getString(R.string.lock_screen_lock));
      // Unlike the unlock path, message 2 is scheduled here without stopping it first.
      PlayerActivity.getHideHandler(this.activity).sendMessageDelayed(2, 5000L);
    }
  }
}
