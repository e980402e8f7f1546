/*
 * Sends error-view taps to the fragment's onViewCreated, which acts on the clicked view's tag.
 */
package unnamed;

import android.view.View;

final class RetryClickListener implements android.view.View.OnClickListener {

	RetryClickListener(SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}

	public final void onClick(View v) {
		searchFragment.onViewCreated(v);
	}

	final SearchFragment searchFragment;
}
