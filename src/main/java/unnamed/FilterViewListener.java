/*
 * Bound to one fixed filter index, pairs that index with the chosen item index and hands both to
 * the filter listener if one is set.
 */
package unnamed;

import com.baidu.video.ui.widget.FilterView;

public final class FilterViewListener
    implements SiteSelectListener2
{

    public FilterViewListener(FilterView filterview, int i)
    {
        view = filterview;
        index = i;
    }

    public final void onItemSelected(int i)
    {
        if (FilterView.getFilterListener(view) != null)
            FilterView.getFilterListener(view).onPairSelected(index, i);
    }

    final FilterView view;
    private final int index;
}
