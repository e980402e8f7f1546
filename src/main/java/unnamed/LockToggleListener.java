/*
 * Toggles the player's locked flag when the lock button is clicked. Unlocking swaps in the
 * unlocked icon and shows the controls. Locking swaps in the locked icon, hides the controls and
 * leaves only the lock button. Each branch ends with a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.player.TestPlayer;

public final class LockToggleListener implements View.OnClickListener
{
	final TestPlayer player;
	
	public LockToggleListener(final TestPlayer player)
	{
		this.player = player;
	}
	
	@Override
	public final void onClick(final View lockButton)
	{
		if (TestPlayer.isLocked(this.player))
		{
			TestPlayer.setLocked(this.player, false);
			TestPlayer.getLockScreenView(this.player).setImageDrawable(this.player.getResources().getDrawable(R.drawable.lock_unlock));
			TestPlayer.getPlayerListener(this.player).showControls();
			Toast.makeText(this.player, this.player.getResources().getString(R.string.lock_screen_unlock), Toast.LENGTH_SHORT).show();
		}
		else
		{
			TestPlayer.setLocked(this.player, true);
			TestPlayer.getLockScreenView(this.player).setImageDrawable(this.player.getResources().getDrawable(R.drawable.lock_lock));
			// Controls are hidden first; showLockScreen then brings back just the lock button with
			// its own five-second hide message.
			TestPlayer.getPlayerListener(this.player).hideControls();
			TestPlayer.getPlayerListener(this.player).showLockScreen();
			Toast.makeText(this.player, this.player.getResources().getString(R.string.lock_screen_lock), Toast.LENGTH_SHORT).show();
		}
	}
}
