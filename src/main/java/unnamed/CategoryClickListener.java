/*
 * Selects a category in the bar when its item is clicked, then tells the bar's listener.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.CategoryBar;

public final class CategoryClickListener implements View.OnClickListener{
    final CategoryBar bar;
    private final int position;
    private final String title;

    public CategoryClickListener(CategoryBar bar, int position, String title) {
        this.bar = bar;
        this.position = position;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        // The bar's selection is updated first, so a listener reading the bar sees the new
        // position; when no listener is set, only the selection changes.
        bar.setSelection(position);
        if (bar.selectListener != null)
            bar.selectListener.onItemSelected(position);
    }
}
