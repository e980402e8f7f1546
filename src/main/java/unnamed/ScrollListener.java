package unnamed;

import android.widget.AbsListView;

/**
 * Hides the filter as soon as the user starts dragging the list, and asks the host for more rows
 * when the list end comes near.
 */
final class ScrollListener implements AbsListView.OnScrollListener {
    final VideoListFragment host;

    ScrollListener(VideoListFragment host) {
        this.host = host;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL /* 1 */:
            VideoListFragment.setFilterVisibleAnimated(this.host, false);
            break;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 12, visible 6, total 20 gives 18, which is total minus 2, so the load
        // starts.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        // An empty list never loads (the banner header and load-more footer are not counted, as
        // totalItemCount would). Only the two exact positions trigger, so a fast fling past both
        // of them loads nothing.
        if (!view.getAdapter().isEmpty() && (lastVisibleItem == totalItemCount - 2 || lastVisibleItem == totalItemCount)) {
            this.host.startLoadMore();
        }
    }
}
