/*
 * Debounces suggestion requests as the keyword box changes, and keeps the clear button and
 * suggestEnabled in step with whether the box is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

	SearchTextWatcher(SearchFragment searchFragment) {
		
		this.searchFragment = searchFragment;
	}

	public final void afterTextChanged(Editable s) {
		String keyword;
		keyword = searchFragment.keywordEdit.getText().toString();
		// Drops any pending request, so only the last edit within 100 ms posts one.
		searchFragment.handler.removeMessages(-1);
		// 4 is INVISIBLE and 0 is VISIBLE.
		searchFragment.clearButton.setVisibility(StringUtils2
				.isEmpty(keyword) ? 4 : 0);
		if (!StringUtils2.isEmpty(keyword)) {
			// Right after doSearch the flag is false. The text set by setKeywordAndSelect
			// therefore posts no request, and then the flag is turned back on for later typing.
			if (searchFragment.suggestEnabled) {
				searchFragment.handler.sendMessageDelayed(
						searchFragment.handler
								.obtainMessage(-1), 100L);
			}
			searchFragment.suggestEnabled = true;
		} else {
			searchFragment.suggestEnabled = false;
			searchFragment.setSuggestListVisible(false, true);
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	final SearchFragment searchFragment;
}
