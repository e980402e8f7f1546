/*
 * Hides the city fragment's letter overlay. LetterTouchListener posts it with a delay after each
 * touch.
 */
package unnamed;

import android.view.View;

final class HideOverlayRunnable implements Runnable {
    final CityListFragment fragment;

    private HideOverlayRunnable(CityListFragment paramCityListFragment) {
        this.fragment = paramCityListFragment;
    }

    HideOverlayRunnable(CityListFragment paramCityListFragment, byte paramByte) {
        this(paramCityListFragment);
    }

    @Override
    public final void run() {
        // This needs overlayText to still be set; onDestroy cancels any pending run before it
        // clears the field.
        this.fragment.overlayText.setVisibility(View.GONE);
    }
}
