package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.CategoryBar;

/**
 * Scrolls the category bar towards its end when the right control is clicked.
 */
public final class ScrollRightClickListener implements View.OnClickListener{
    final CategoryBar bar;

    public ScrollRightClickListener(CategoryBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        // The velocity of 800 is the same size as the left-hand button's, with the opposite sign.
        bar.scrollView.fling(800);
    }
}
