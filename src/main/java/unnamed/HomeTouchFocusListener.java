/*
 * Gives a touched view focus at the start of a touch if it lacks focus, and returns false so the
 * view's normal touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeTouchFocusListener implements View.OnTouchListener {
    final BrowserHomeFragment fragment;

    public HomeTouchFocusListener(BrowserHomeFragment browserHomeFragment) {
        this.fragment = browserHomeFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so focus is requested once per gesture, not on each
        // move.
        if (event.getAction() == 0 && !v.isFocused()) {
            v.requestFocusFromTouch();
        }
        return false;
    }
}
