package unnamed;

/**
 * Hides the letter overlay (GONE) when the delayed post from LetterTouchListener fires.
 */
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
        this.fragment.overlayText.setVisibility(8);
    }
}
