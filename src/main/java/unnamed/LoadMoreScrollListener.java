/*
 * Asks NearbyVideoFragment's presenter for the next page when the list nears its end, switching
 * the footer to its loading state meanwhile.
 */
package unnamed;

import android.util.Log;
import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final NearbyVideoFragment fragment;

    LoadMoreScrollListener(NearbyVideoFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // do Nothing
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // One past the index of the last visible row; for example, first 15 and visible 5 give 20.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        // Needs at least one real row besides header and footer views, and fires when two rows
        // remain or the last row is in view; with 22 rows, 20 or 22 match.
        if (totalItemCount > fragment.listView.getHeaderViewsCount() + fragment.listView.getFooterViewsCount()
                && (lastVisibleItem == totalItemCount - 2 || lastVisibleItem == totalItemCount)) {
            Log.d(NearbyVideoFragment.TAG9, "startLoadMore...");
            // onScroll fires repeatedly, so these checks stop duplicate requests and requests past
            // the last page.
            if (!fragment.dataLoader.isLoading() && fragment.pageData.hasMore()) {
                fragment.footerView.showLoading();
                fragment.dataLoader.loadMore(fragment.pageData);
            }
        }
    }
}
