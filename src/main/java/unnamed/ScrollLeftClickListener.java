package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.CategoryBar;

/**
 * Scrolls the category bar towards its start when the left control is clicked.
 */
public final class ScrollLeftClickListener implements View.OnClickListener{
    final CategoryBar bar;

    public ScrollLeftClickListener(CategoryBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        // The velocity of -800 is the same size as the right-hand button's, with the opposite
        // sign.
        bar.scrollView.fling(-800);
    }
}
