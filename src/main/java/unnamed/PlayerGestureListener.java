/*
 * Turns scrolls into seek, brightness or volume changes, and single taps into a toggle of the
 * controls. While locked, scrolls get only the default handling. A scroll is classified from its
 * start point in e1. Mostly horizontal movement seeks, while vertical movement on the left quarter
 * changes brightness and on the right quarter changes volume. Player flags keep one gesture from
 * mixing a seek with brightness or volume.
 */
package unnamed;

import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.video.player.TestPlayer;

import java.util.Calendar;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final TestPlayer player;
	
	public PlayerGestureListener(final TestPlayer player)
	{
		this.player = player;
	}
	
	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY)
	{
		Log.v(getClass().getName(), "onScroll " + e1 + " " + e2);
		
		boolean hasHandled;
		
		if (TestPlayer.isLocked(this.player))
		{
			hasHandled = super.onScroll(e1, e2, distanceX, distanceY);
		}
		else
		{
			if (TestPlayer.isSupported(this.player))
			{
				final int x = (int)e1.getX();
				final int y = (int)e1.getY();
				
				// A gesture index of -1 means no reference Y is stored yet, so the start Y becomes
				// the baseline for vertical deltas.
				if (TestPlayer.getGestureIndex(this.player) == -1)
				{
					TestPlayer.setGestureIndex(this.player, y);
				}

				final Display display = this.player.getWindowManager().getDefaultDisplay();
				
				final int width = display.getWidth();
				final int height = display.getHeight();
				
				// mostly horizontal: seek; vertical on the left edge: brightness; on the right edge: volume
				if (Math.abs(e2.getY() - y) / Math.abs(e2.getX() - x) < 1.0F && !TestPlayer.isGestureHandled(this.player))
				{
					TestPlayer.setSeekPending(this.player);
					TestPlayer.setSeekTarget(this.player, Calendar.getInstance().getTimeInMillis());
					// The full display width maps to 180 units; for example, a 540 px drag on a
					// 1080 px display gives 540*180/1080 = 90.
					final int increase = (int)(e2.getX() - x) * 180 / width;
					TestPlayer.getPlayerListener(this.player).seekBy(increase);
				}
				else if (!TestPlayer.getPlayerListener(this.player).isAnyPanelVisible())
				{
					if (x <= width / 4 && !TestPlayer.isSeekPending(this.player))
					{
						TestPlayer.setGestureHandled(this.player);
						// 255/17*15 is 225 in integer math, so a full-height drag moves brightness
						// by 225. Dragging up gives a negative delta, which is negated into a
						// positive argument.
						final int increase = (int)(e2.getY() - TestPlayer.getGestureIndex(this.player)) * (255 / 17 * 15) / height;
						TestPlayer.getPlayerListener(this.player).adjustBrightness(-increase);
						// Moving the baseline to the current Y makes the next scroll event apply
						// only the new movement.
						TestPlayer.setGestureIndex(this.player, (int)e2.getY());
					}
					else if (x >= (width / 4) * 3 && !TestPlayer.isSeekPending(this.player))
					{
						TestPlayer.setGestureHandled(this.player);
						// 255/17*10 is 150 per half height; for example, a 200 px drag on a 1000
						// px tall display gives 200*150/500 = 60.
						final int increase = (int)(e2.getY() - TestPlayer.getGestureIndex(this.player)) * (255 / 17 * 10) / (height / 2);
						TestPlayer.getPlayerListener(this.player).adjustVolume(-increase);
						TestPlayer.setGestureIndex(this.player, (int)e2.getY());
					}
				}
			}
			
			hasHandled = super.onScroll(e1, e2, distanceX, distanceY);
		}
		
		return hasHandled;
	}

	@Override
	public final boolean onSingleTapUp(final MotionEvent ev)
	{
		TestPlayer.getPlayerListener(this.player).toggleControlsVisibility();
		
		return super.onSingleTapUp(ev);
	}
}
