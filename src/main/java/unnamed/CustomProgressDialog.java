/*
 * Shows a spinning-icon progress dialog. show lays out the content on first use and posts a
 * rotation task, and dismiss posts a task that clears the animation. Both calls check isShowing,
 * so a repeated show or dismiss does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import com.baidu.movie.R;

public final class CustomProgressDialog extends AlertDialog {

    ImageView iconView;

    private Context context;

    /**
     * Set once the custom layout and cancel listener are in place, so later shows reuse them.
     */
    private boolean inflated;

    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public final void dismiss() {
        if (isShowing()) {
            super.dismiss();
            // The animation is cleared 100 ms later, through the icon view's message queue.
            iconView.postDelayed(new ClearAnimationTask(this), 100);
        }
    }

    @Override
    public final void show() {
        if (!isShowing()) {
            super.show();
            // content view is set up only once, on first show
            if (!inflated) {
                // The layout is set after super.show(), because AlertDialog installs its own
                // content on first creation and would replace a layout set earlier.
                setContentView(R.layout.custom_progress_dialog);
                iconView = (ImageView) findViewById(R.id.icon);
                setOnCancelListener(new CancelListener(this));
                inflated = true;
            }
            // Each show posts the rotation task 100 ms later on the icon, whose view has just been
            // found.
            iconView.postDelayed(new RotateAnimationRunnable(this), 100);
        }
    }

}
