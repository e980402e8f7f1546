/*
 * Hides the keyboard and takes focus off the keyword box whenever the suggestion list's scroll
 * state changes.
 */
package unnamed;

import android.widget.AbsListView;

final class SuggestScrollListener implements android.widget.AbsListView.OnScrollListener {

	SuggestScrollListener(SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// This runs on every state change, including a return to idle, not only when scrolling
		// starts.
		searchFragment.hideKeyboard(searchFragment.keywordEdit);
		searchFragment.keywordEdit.clearFocus();
	}

	final SearchFragment searchFragment;
}
