package unnamed;

import android.view.animation.Animation;

/**
 * Removes the page's loading overlay once its closing animation has ended.
 */
final class LoadingAnimationListener implements Animation.AnimationListener {
    final BaseFragment fragment;

    LoadingAnimationListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        BaseFragment.hideLoadingStatic(fragment);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
