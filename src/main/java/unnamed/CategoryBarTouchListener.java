/*
 * Touch listener for the category bar that observes touches but never consumes them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.video.ui.widget.CategoryBar;

public final class CategoryBarTouchListener implements View.OnTouchListener {
    final CategoryBar bar;

    public CategoryBarTouchListener(CategoryBar bar) {
        this.bar = bar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the touched view go on with its normal handling.
        return false;
    }
}
