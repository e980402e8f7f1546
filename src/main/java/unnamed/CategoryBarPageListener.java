package unnamed;

import com.baidu.video.ui.widget.CategoryBar;

public final class CategoryBarPageListener implements ScrollCallback{
    final CategoryBar bar;

    public CategoryBarPageListener(CategoryBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onScrolled(int scrollX) {
        // Bit 1 enables the left indicator and bit 16 the right; left appears once scrolled past
        // one pixel, right while the row runs on past the visible width.
        if ((bar.indicatorFlags & 1) != 0)
            bar.showLeftIndicator(bar.scrollView.getScrollX() > 1);
        if ((bar.indicatorFlags & 16) != 0)
            bar.showRightIndicator(bar.scrollView.getWidth() + scrollX < bar.contentView.getWidth());
    }
}
