/*
 * Drives the radar scan from a repeating animation. Its start schedules message 10 after 500 ms,
 * and each repeat checks whether the fragment is still scanning and its hotspot request has
 * finished. If so, scanning stops, and a non-empty result swaps the radar for the map switcher and
 * sends message 12. A known location then shows the hotspots and zoom; otherwise a location error
 * is shown.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.movie.R;

final class SwitcherAnimationListener implements Animation.AnimationListener {
	final NearbyFragment fragment;

	SwitcherAnimationListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	public final void onAnimationEnd(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
		if (fragment.scanning && !fragment.hotspotCollection.requesting) {
			fragment.stopScan(null);

			if (fragment.hotspotCollection.hotspots.size() != 0) {
				fragment.radarView.setVisibility(View.GONE);
				fragment.rootView.findViewById(R.id.view_switcher)
						.setVisibility(View.VISIBLE);
				fragment.initMapView();
				fragment.showCityFragment();
				fragment.switchTab(fragment.currentTab);
				fragment.handler.sendEmptyMessage(12);
			}

			if (fragment.hotspotCollection.location != null) {
				fragment.showHotspots(fragment.hotspotCollection);
				fragment.updateZoomLevel();
			} else {
				fragment.showLocationError();
			}
		}
	}

	public final void onAnimationStart(Animation animation) {
		fragment.handler.sendEmptyMessageDelayed(10, 500L);
	}
}
