/*
 * Dismisses the first-run guide on the first click. It clears the first-run flag, makes the main
 * layout transparent, hides the guide close button and starts playback. It then shows the panels
 * and lock button with a fresh five-second auto-hide; later clicks do nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.player.TestPlayer;

public final class ControlsToggleListener implements View.OnClickListener
{
	final TestPlayer player;
	
	public ControlsToggleListener(final TestPlayer player)
	{
		this.player = player;
	}
	
	@Override
	public final void onClick(final View view)
	{
		if (TestPlayer.isFirstRun(this.player))
		{
			TestPlayer.clearFirstRun(this.player);
			TestPlayer.getMainLayout(this.player).setBackgroundColor(this.player.getResources().getColor(R.color.transparent));
			TestPlayer.getGuideCloseButton(this.player).setVisibility(View.INVISIBLE);
			TestPlayer.getController(this.player).play();
			// Pending hide messages 1 (panels) and 2 (lock button) are removed before being
			// rescheduled, so only one delayed hide of each stays queued.
			TestPlayer.getHideTimer(this.player).stop(1);
			TestPlayer.getHideTimer(this.player).stop(2);
			TestPlayer.setViewsVisible(this.player, true);
			TestPlayer.setLockScreenVisible(this.player, true);
			TestPlayer.getHideTimer(this.player).sendMessageDelayed(1, 5000L);
			TestPlayer.getHideTimer(this.player).sendMessageDelayed(2, 5000L);
		}
	}
}
