/*
 * Runnable that starts the loading view's frame animation, first storing the image's current
 * background on the view as its AnimationDrawable.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.baidu.video.ui.widget.LoadingView;

public final class LoadingViewAnimStarter
    implements Runnable
{

    public LoadingViewAnimStarter(LoadingView loadingview)
    {
        view = loadingview;
    }

    public final void run()
    {
        // The background is read when the runnable executes, so it picks up whatever drawable the
        // image holds at that moment.
        LoadingView.setAnimationDrawable(view, (AnimationDrawable)LoadingView.getImageView(view).getBackground());
        LoadingView.getAnimationDrawable(view).start();
    }

    final LoadingView view;
}
