/*
 * Runs the delayed hide messages. What 1 hides the control panels and what 2 hides the lock
 * button, each only if it is still shown; any other code is ignored.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.baidu.video.player.TestPlayer;

public final class PlayerMessageHandler extends MessageHandler
{
	final TestPlayer player;
	
	public PlayerMessageHandler(final TestPlayer player)
	{
		this.player = player;
	}
	
	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
			// hide the control panels
			case 1:
				
				// The hide fires if either a panel or the bottom bar is still showing.
				if (TestPlayer.getPlayerListener(this.player).isAnyPanelVisible() || TestPlayer.getBottomBar(this.player).isShowing())
				{
					TestPlayer.setViewsVisible(this.player, false);
				}
				
				break;
				
			// hide the lock button
			case 2:
				
				if (TestPlayer.getLockScreenView(this.player).getVisibility() == View.VISIBLE)
				{
					TestPlayer.setLockScreenVisible(this.player, false);
				}
				
				break;
				
			default:
				
				break;
		}
	}
}
