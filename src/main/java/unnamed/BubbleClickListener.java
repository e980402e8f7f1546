package unnamed;

import android.view.View;

/**
 * Setting this listener makes the bubble clickable. The click itself does nothing.
 */
final class BubbleClickListener implements View.OnClickListener {

	final HotspotOverlay overlay;

	BubbleClickListener(HotspotOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final void onClick(View view) {
		// Clicks on the bubble are consumed without further action.
	}
}
