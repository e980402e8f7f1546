/*
 * Turns touch gestures on the player into control actions: a mostly horizontal drag seeks, a
 * vertical drag on the left quarter changes brightness and on the right quarter changes volume,
 * and a single tap toggles the controls. onDown resets per-gesture state, so a drag that starts as
 * a seek cannot become a brightness or volume drag, or the reverse. Gestures are ignored while the
 * player is locked.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.video.player.TestPlayer;

import java.util.Calendar;

public final class PlayerGestureListener2 extends GestureDetector.SimpleOnGestureListener {
	private PlayerUiController player;
	private boolean scrollLocked;
	private int startY = -1;
	private boolean seekingHorizontal;
	private long currentTime;
	private long lastSeekTime;
	private boolean gestureEnabled = true;

	public PlayerGestureListener2(final PlayerUiController player) {
		this.player = player;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (gestureEnabled && !TestPlayer.isLocked(player.player)) {
			int x = (int) e1.getX();
			int y = (int) e1.getY();
			if (startY == -1) {
				startY = y;
			}

			// Drag distances are scaled by the screen size. A purely vertical move divides by
			// zero, which gives infinity or NaN, so the horizontal test fails and the vertical
			// branch runs.
			int wpx = player.player.getResources().getDisplayMetrics().widthPixels;
			int hpx = player.player.getResources().getDisplayMetrics().heightPixels;

			// Mostly horizontal movement seeks; vertical movement on the left or right edge adjusts brightness or volume.
			if (Math.abs(e2.getY() - y) / Math.abs(e2.getX() - x) < 1.0F
					&& !scrollLocked) {
				seekingHorizontal = true;
				currentTime = Calendar.getInstance().getTimeInMillis();
				// Measured from the gesture's start, a full-width drag is 180: with wpx 1080, a
				// 540-pixel drag gives 90. Seeks are sent at most once every 500 ms.
				int seekOffset = 180 * (int) (e2.getX() - x) / wpx;
				if (currentTime - lastSeekTime >= 500L) {
					player.seekBy(seekOffset);
					lastSeekTime = currentTime;
				}
			} else if (!player.isAnyPanelVisible()) {
				if (x <= wpx / 4 && !seekingHorizontal) {
					scrollLocked = true;
					// Uses the change since the last event, with a full-height drag equal to 225;
					// the offset is negated, so dragging up raises brightness.
					int brightnessOffset = 225 * (int) (e2.getY() - startY) / hpx;
					player.adjustBrightness(-brightnessOffset);
					startY = (int) e2.getY();
				} else if (x >= wpx / 4 * 3 && !seekingHorizontal) {
					scrollLocked = true;
					// Scaled against half the height: with hpx 1920, a 96-pixel upward move gives
					// 150*(-96)/960 = -15, which is applied as +15.
					int volumeOffset = 150 * (int) (e2.getY() - startY) / (hpx / 2);
					player.adjustVolume(-volumeOffset);
					startY = (int) e2.getY();
				}
			}
		}

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onDown(MotionEvent event) {
		seekingHorizontal = false;
		scrollLocked = false;
		startY = -1;
		return super.onDown(event);
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		player.toggleControlsVisibility();
		return super.onSingleTapUp(event);
	}
}
