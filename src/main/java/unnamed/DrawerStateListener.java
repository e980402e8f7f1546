/*
 * Keeps touch interception in step with the district drawer: state 0 gives it to the title bar,
 * and every other state gives it to the fragment.
 */
package unnamed;

import net.simonvt.menudrawer.MenuDrawer;

final class DrawerStateListener implements MenuDrawer.OnDrawerStateChangeListener {
	
	final CinemaListFragment fragment;
	
	DrawerStateListener(CinemaListFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void onDrawerSlide(float openRatio, int offsetPixels) {
    }

    @Override
    public final void onDrawerStateChange(int oldState, int state) {
        switch (state) {
            case 0:
            	fragment.videoActivity.getSlidingMenu().setAboveTouchInterceptor(fragment.titleBar);
            	break;
            default:
            	fragment.videoActivity.getSlidingMenu().setAboveTouchInterceptor(fragment);
            	break;
        }
    }
}
