package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.movie.R;

/**
 * Drives the radar scan from the switcher animation. Each repeat checks whether the hotspot load
 * has finished.
 */
final class SwitcherAnimationListener implements Animation.AnimationListener {
	final NearbyFragment fragment;

	SwitcherAnimationListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	public final void onAnimationEnd(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
		// Does nothing until scanning is on and the collection has stopped loading.
		if (fragment.scanning && !fragment.hotspotCollection.loading) {
			NearbyFragment.access$1700(fragment);

			// With at least one hotspot, the radar is hidden and the view switcher is shown in its
			// place.
			if (fragment.hotspotCollection.hotspots.size() != 0) {
				fragment.radarView.setVisibility(View.GONE);
				fragment.rootView.findViewById(R.id.view_switcher)
						.setVisibility(View.VISIBLE);
				NearbyFragment.access$1100(fragment);
				NearbyFragment.access$1200(fragment);
				fragment.switchTab(fragment.currentTab);
				fragment.handler.sendEmptyMessage(12);
			}

			if (fragment.hotspotCollection.center != null) {
				fragment.showHotspots(fragment.hotspotCollection);
				fragment.updateZoomLevel();
			} else {
				NearbyFragment.access$1600(fragment);
			}
		}
	}

	public final void onAnimationStart(Animation animation) {
		// Message 10 is posted half a second after the animation starts.
		fragment.handler.sendEmptyMessageDelayed(10, 500L);
	}
}
