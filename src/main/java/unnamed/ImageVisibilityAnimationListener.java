/*
 * Shows the image view when the animation starts and sets it to GONE when it ends, so it is
 * visible only while animating; repeats change nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class ImageVisibilityAnimationListener implements Animation.AnimationListener {
	final NearbyFragment fragment;
	private final ImageView imageView;

	ImageVisibilityAnimationListener(NearbyFragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	public final void onAnimationEnd(Animation animation) {
		imageView.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		imageView.setVisibility(View.VISIBLE);
	}
}
