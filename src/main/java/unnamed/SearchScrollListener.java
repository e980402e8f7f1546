/*
 * Starts loading the next page of normal results when the list is scrolled to its end. It records
 * the current page number on the fragment, then requests a load-more through the loader. The
 * request is made only if loading is allowed, nothing is loading, and more results exist.
 */
package unnamed;

import android.widget.AbsListView;

import com.baidu.video.model.NetRequestCommand;

final class SearchScrollListener implements AbsListView.OnScrollListener {

	final SearchResultFragment owner;

	SearchScrollListener(final SearchResultFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
	}

	@Override
	public final void onScroll(final AbsListView paramAbsListView, final int firstVisibleItem, final int visibleItemCount,
	                       final int totalItemCount)
	{    //判断加载更多
		int lastitem = firstVisibleItem + visibleItemCount;
		// Rows beyond the headers and footers must exist, so a list holding only its footer never
		// loads.
		if (totalItemCount > owner.listView.getHeaderViewsCount() + owner.listView.getFooterViewsCount())
		{
			// Proceeds only when the last visible index equals the total or the total minus 2; for
			// example, first 12 with 8 visible out of 20 gives 20.
			if ((lastitem != totalItemCount -2) && (lastitem != totalItemCount))
				return;
			owner.page = owner.searchData.getCurrentPn();
			if (owner.canLoadMore
					&& (!owner.searchLoader.isLoading())
					&& (owner.searchData.hasMoreNormal())
					&& (owner.searchData.getNormalResults().size() > 0))
			{
				owner.searchData.setCommand(NetRequestCommand.LOADMORE);
				owner.searchLoader.startSearch(owner.searchData);
			}
		}
	}
}
