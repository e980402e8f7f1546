/*
 * Passes the tapped tab's string tag, "normal" or "web", to the fragment's selectTab, which swaps
 * sections and footers.
 */
package unnamed;

import android.view.View;

final class SearchTabClickListener implements View.OnClickListener {
	final SearchResultFragment owner;

	SearchTabClickListener(final SearchResultFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(final View view) {
		final String tag = (String) view.getTag();
		owner.selectTab(tag);
	}
}
