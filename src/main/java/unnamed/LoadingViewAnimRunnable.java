/*
 * Runnable that reads the loading image's background as an AnimationDrawable, stores it on the
 * loading view, and starts it.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.baidu.video.ui.widget.LoadingView;

public final class LoadingViewAnimRunnable
    implements Runnable
{

    public LoadingViewAnimRunnable(LoadingView loadingview)
    {
        view = loadingview;
    }

    public final void run()
    {
        // The image's background must be an AnimationDrawable, or the cast throws.
        LoadingView.setAnimationDrawable(view, (AnimationDrawable)LoadingView.getImageView(view).getBackground());
        LoadingView.getAnimationDrawable(view).start();
    }

    final LoadingView view;
}
