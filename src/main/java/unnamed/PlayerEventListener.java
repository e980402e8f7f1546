/*
 * Reacts only to the album-complete event, by asking the play controller to refresh its controls;
 * every other event id is ignored.
 */
package unnamed;

import com.baidu.video.event.EventId;
import com.baidu.video.player.TestPlayer;

public final class PlayerEventListener implements EventListener
{
	final TestPlayer player;
	
	public PlayerEventListener(final TestPlayer player)
	{
		this.player = player;
	}
	
	@Override
	public final void onEvent(final EventId eventId, final Event event)
	{
		switch (eventId)
		{
			case eAlbumComplete:
							
				// The controller can be null, and then the refresh is skipped.
				if (TestPlayer.getController(this.player) != null)
				{
					TestPlayer.getController(this.player).refreshControl();
				}
				
				break;
				
			default:
				
				break;
		}
	}
}
