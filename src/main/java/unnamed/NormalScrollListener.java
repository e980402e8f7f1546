package unnamed;

import android.util.Log;
import android.widget.AbsListView;

import com.baidu.video.model.NetRequestCommand;

/**
* scroll listener for onormal list
*/
final class NormalScrollListener implements AbsListView.OnScrollListener {
  final SearchFragment2 fragment;

  // constructor
  NormalScrollListener(SearchFragment2 fragment){
      this.fragment = fragment;
  }
  /**
   * Callback method to be invoked while the list view or grid view is being scrolled. If the
   * view is being scrolled, this method will be called before the next frame of the scroll is
   * rendered. In particular, it will be called before any calls to {@link Adapter#getView(int,
   * View, ViewGroup)}.
   *
   * @param view
   *            The view whose scroll state is being reported
   *
   * @param scrollState
   *            The current scroll state. One of {@link #SCROLL_STATE_TOUCH_SCROLL} or {@link
   *            #SCROLL_STATE_IDLE}.
   */
  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  /**
   * Callback method to be invoked when the list or grid has been scrolled. This will be called
   * after the scroll has completed
   *
   * @param view
   *            The view whose scroll state is being reported
   * @param firstVisibleItem
   *            the index of the first visible cell (ignore if visibleItemCount == 0)
   * @param visibleItemCount
   *            the number of visible cells
   * @param totalItemCount
   *            the number of items in the list is
   */
  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // One past the last visible row. With 20 results and one footer, totalItemCount is 21, so
    // first 15 with 6 visible gives 21 and triggers a load.
    final int lastVisibleItem = firstVisibleItem + visibleItemCount;
    // Loads only when real rows exist beyond headers and footers. The equality tests fire at
    // exactly total-2 or total, so a fling that skips both values does not trigger.
    if (totalItemCount > fragment.normalList.getHeaderViewsCount()
        + fragment.normalList.getFooterViewsCount()
        && (lastVisibleItem == totalItemCount - 2 || lastVisibleItem == totalItemCount)) {
      Log.d(SearchFragment2.TAG11, "startLoadMoreNormal....");
      // The same loader and loading flag serve the combined list, so a load started there blocks
      // this one until its callback clears the flag.
      if ((!fragment.normalLoader.isLoading()) && fragment.searchParams.hasMoreNormal()) {
        fragment.searchParams.setCommand(NetRequestCommand.LOADMORE);
        fragment.normalLoader.startSearch(fragment.searchParams);
      }
    }
  }

}
