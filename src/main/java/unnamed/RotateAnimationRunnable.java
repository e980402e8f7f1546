/*
 * Starts an endless rotation of the progress dialog's icon about its centre, one full turn every
 * two seconds.
 */
package unnamed;

import android.view.animation.RotateAnimation;

final class RotateAnimationRunnable
    implements Runnable
{

    RotateAnimationRunnable(CustomProgressDialog progressdialog2)
    {
        animatedView = progressdialog2;
    }

    public final void run()
    {
        // The pivot is half the icon's size, e.g. (24, 24) for a 48 by 48 icon, so the icon must
        // already be laid out when this runs.
        RotateAnimation rotateanimation = new RotateAnimation(0.0F, 360F, animatedView.iconView.getWidth() / 2, animatedView.iconView.getHeight() / 2);
        rotateanimation.setDuration(2000L);
        rotateanimation.setRepeatCount(-1);
        animatedView.iconView.startAnimation(rotateanimation);
    }

    final CustomProgressDialog animatedView;
}
