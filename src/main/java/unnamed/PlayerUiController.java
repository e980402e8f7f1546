/*
 * Coordinates the player activity's UI, reached from the listeners through the player's listener
 * accessor. It configures the top and bottom bars for the current video and shows or hides panels
 * and the lock button. Visibility uses hide messages 1 and 2 sent to the hide timer after five
 * seconds. It also turns gesture deltas into volume, brightness and seek changes with an on-screen
 * percentage, and leaves the activity. Most bar accesses are null-checked. hideControls,
 * toggleControlsVisibility, adjustVolume and adjustBrightness expect the bars to exist.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.movie.R;
import com.baidu.video.browser.BrowserHomeActivity;
import com.baidu.video.player.TestPlayer;

public final class PlayerUiController
{
	final TestPlayer player;
	
	public PlayerUiController(final TestPlayer thePlayer)
	{
		this.player = thePlayer;
	}
	
	public final void setControlsState(final boolean hasNext, final boolean hasPrevious, final boolean isPlaylist, final boolean isFavorite, final boolean showBrightness, final boolean showResolImg, final boolean showEpisode)
	{
		// On first run the controls stay hidden until the guide click handler shows them.
		if (TestPlayer.isFirstRun(this.player))
		{
			hideControls();
		}
		else
		{
			showControls();
		}

		if (TestPlayer.getBottomBar(this.player) != null)
		{
			TestPlayer.getBottomBar(this.player).setNextEnabled(hasNext);
			TestPlayer.getBottomBar(this.player).setLastEnabled(hasPrevious);
		}

		if (TestPlayer.getTopBar(this.player) != null)
		{
			if (showResolImg)
			{
				TestPlayer.getTopBar(this.player).showResolutionButton();
			}
			else
			{
				TestPlayer.getTopBar(this.player).hideResolutionButton();
			}

			TestPlayer.getTopBar(this.player).setPlayListBtnEnabled(isPlaylist);

			if (showEpisode)
			{
				TestPlayer.getTopBar(this.player).showPlayListButton();
			}
			else
			{
				TestPlayer.getTopBar(this.player).hidePlayListButton();
			}

			// Download is enabled whatever the flags say.
			TestPlayer.getTopBar(this.player).setDownloadBtnEnabled(true);

			if (showBrightness)
			{
				TestPlayer.getTopBar(this.player).showBrightnessButton();
			}
			else
			{
				TestPlayer.getTopBar(this.player).hideBrightnessButton();
			}

			TestPlayer.getTopBar(this.player).setLikeChecked(isFavorite);
		}
	}

	public final void enableControls()
	{
		if (TestPlayer.getBottomBar(this.player) != null)
		{
			TestPlayer.getBottomBar(this.player).setControlsEnabled(true);
		}
	}

	/**
	 * Hides the error view and hands the media to the top bar; unlike playVideo, it touches
	 * neither the loading view nor the controller.
	 */
	public final void setVideo(final MediaItem media)
	{
		if (TestPlayer.getErrorView(this.player) != null)
		{
			TestPlayer.getErrorView(this.player).hide();
		}

		if (TestPlayer.getTopBar(this.player) != null)
		{
			TestPlayer.getTopBar(this.player).updateVideo(media);
		}
	}

	/**
	 * A null media skips the error, loading and info updates, but the controller is still
	 * refreshed.
	 */
	public final void playVideo(final MediaItem media, final Album album)
	{
		if (media != null)
		{
			if (TestPlayer.getErrorView(this.player) != null)
			{
				TestPlayer.getErrorView(this.player).showVideo(media, album);
			}

			if (TestPlayer.getLoadingView(this.player) != null)
			{
				TestPlayer.getLoadingView(this.player).hide();
			}

			showVideoInfo(media);
		}

		if (TestPlayer.getController(this.player) != null)
		{
			TestPlayer.getController(this.player).refreshControl();
		}
	}

	public final void showVideoInfo(final MediaItem media)
	{
		if (media != null)
		{
			if (TestPlayer.getTopBar(this.player) != null)
			{
				TestPlayer.getTopBar(this.player).setVideoName(media);
				TestPlayer.getTopBar(this.player).setVideoOrigin(media);
			}

			if (TestPlayer.getErrorView(this.player) != null)
			{
				TestPlayer.getErrorView(this.player).setVideoInfo(media);
			}
		}
	}

	public final void updateCurrentVideo(final MediaItem media)
	{
		if (TestPlayer.getTopBar(this.player) != null)
		{
			TestPlayer.getTopBar(this.player).updateVideo(media);
		}
	}

	// shows panels and lock button, hiding both again after five seconds
	public final void showControls()
	{
		// Pending hides are removed first, so repeated calls restart the five-second window
		// instead of stacking messages.
		TestPlayer.getHideTimer(this.player).stop(2);
		TestPlayer.getHideTimer(this.player).stop(1);
		TestPlayer.setViewsVisible(this.player, true);
		TestPlayer.setLockScreenVisible(this.player, true);
		TestPlayer.getHideTimer(this.player).sendMessageDelayed(1, 5000L);
		TestPlayer.getHideTimer(this.player).sendMessageDelayed(2, 5000L);
	}

	/**
	 * Schedules nothing, and any hide messages already queued stay queued.
	 */
	public final void hideControls()
	{
		TestPlayer.getBottomBar(this.player).hide();
		TestPlayer.setViewsVisible(this.player, false);
		TestPlayer.setLockScreenVisible(this.player, false);
	}
	
	public final RelativeLayout getPlayerHolder()
	{
		return (RelativeLayout)this.player.findViewById(R.id.player_holder);
	}

	/**
	 * Only the first view in the player's view list is checked; a null or empty list counts as
	 * hidden.
	 */
	public final boolean isAnyPanelVisible()
	{
		if ((TestPlayer.getViews(this.player) != null) && (TestPlayer.getViews(this.player).size() > 0))
		{
			final View panel = (View)TestPlayer.getViews(this.player).get(0);

			return (panel != null) && (panel.getVisibility() == View.VISIBLE);
		}

		return false;
	}
	
	public final void showLockScreen()
	{
		TestPlayer.getHideTimer(this.player).stop(2);
		TestPlayer.setLockScreenVisible(this.player, true);
		TestPlayer.getHideTimer(this.player).sendMessageDelayed(2, 5000L);
	}
	
	/**
	 * Returns false only when the playlist or resolution panel is showing, and true otherwise.
	 * While locked, a tap only flips the lock button's visibility.
	 */
	public final boolean toggleControlsVisibility()
	{
		boolean showing = true;
		
		if (TestPlayer.isLocked(this.player))
		{
			if (TestPlayer.getLockScreenView(this.player).getVisibility() == View.VISIBLE)
			{
				TestPlayer.setLockScreenVisible(TestPlayer.getPlayerListener(this.player).player, false);
			}
			else
			{
				TestPlayer.getPlayerListener(this.player).showLockScreen();
			}
		}
		else
		{
			TestPlayer.getTopBar(this.player).hidePopups();
			
			if ((TestPlayer.getTopBar(this.player).isPlaylistShowing()) || (TestPlayer.getTopBar(this.player).isResolutionShowing()))
			{
				showing = false;
			}
			else if (TestPlayer.getPlayerListener(this.player).isAnyPanelVisible())
			{
				TestPlayer.getPlayerListener(this.player).hideControls();
			}
			else
			{
				TestPlayer.getPlayerListener(this.player).showControls();
			}
		}
		
		return showing;
	}

	public final void adjustVolume(final int increase)
	{
		TestPlayer.getBottomBar(this.player).setIncreaseVol(increase);
		// Gesture volume is shown as a percentage of 150; for example, 75 becomes 50.0.
		final float volume = TestPlayer.getBottomBar(this.player).getGestureVol() / 150F * 100F;
		TestPlayer.getBrightVolText(this.player).setText(String.format(this.player.getString(R.string.gestrue_volume), new Object[]
		{
				Float.valueOf(volume)
		}));
		TestPlayer.getBrightVolText(this.player).setVisibility(View.VISIBLE);
	}

	public final void adjustBrightness(final int increase)
	{
		TestPlayer.getTopBar(this.player).adjustBrightness(this.player, increase);
		// Brightness is shown as a percentage of 225; for example, 90 becomes 40.0.
		final float brightness = TestPlayer.getTopBar(this.player).getBrightValue() / 225F * 100F;
		TestPlayer.getBrightVolText(this.player).setText(String.format(this.player.getString(R.string.gestrue_bright), new Object[]
		{
				Float.valueOf(brightness)
		}));
		TestPlayer.getBrightVolText(this.player).setVisibility(View.VISIBLE);
	}

	/**
	 * Seeks relative to the engine's start position, or to the saved position when the last scroll
	 * came within 500 ms. Nothing happens without a controller or engine, or when the start
	 * position is -1.
	 */
	public final void seekBy(final int increase)
	{
		if (TestPlayer.getController(this.player) != null)
		{
			TestPlayer.getController(this.player).beginSeek();
			
			final PlayController controller = TestPlayer.getController(this.player);
			final int playerPos;
			
			if (controller.engine != null)
			{
				playerPos = controller.engine.getStartPosition();
			}
			else
			{
				playerPos = -1;
			}
			
			if (playerPos != -1)
			{
				// consecutive scrolls within 500 ms continue from the previous target
				if ((TestPlayer.getSavedPosition(this.player) != -1) && ((TestPlayer.getSeekTarget(this.player) - TestPlayer.getLastSeekTarget(this.player)) < 500L))
				{
					TestPlayer.setCurrentPosition(this.player, TestPlayer.getSavedPosition(this.player) + increase);
				}
				else
				{
					TestPlayer.setCurrentPosition(this.player, playerPos + increase);
				}

				// Clamps to the range 0 to offset; for example, a target of -30 becomes 0.
				TestPlayer.setCurrentPosition(this.player, Math.min(Math.max(0, TestPlayer.getCurrentPosition(this.player)), TestPlayer.getOffset(this.player)));
				TestPlayer.getController(this.player).seekTo(TestPlayer.getCurrentPosition(this.player));

				if (TestPlayer.getBottomBar(this.player) != null)
				{
					TestPlayer.getBottomBar(this.player).setControlsEnabled(true);
					TestPlayer.getBottomBar(this.player).setCurrentVideoPosition(TestPlayer.getCurrentPosition(this.player));
				}
			}
		}
	}

	public final void exitPlayer()
	{
		this.player.finish();
		
		System.gc();
	}

	/**
	 * Opens the browser home activity with the query in the "searchKey" extra, then finishes the
	 * player.
	 */
	public final void openSearch(final String searchQuery)
	{
		final Intent intent = new Intent(this.player, BrowserHomeActivity.class);
		intent.putExtra("searchKey", searchQuery);
		this.player.startActivity(intent);
		this.player.finish();
		
		System.gc();
	}
}
