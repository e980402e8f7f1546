/*
 * Runs a search when a hot keyword is tapped, using the value that the hot-word data maps to that
 * keyword.
 */
package unnamed;

import android.util.Log;

final class KeywordsClickListener implements OnKeywordClickListener {
    @Override
    public final void onKeywordClick(String keyword) {
        Log.d(SearchFragment.TAG, "mKeywordsFlowOnClickListener.onClick");
        // The tapped text is only a lookup key; the search and the edit box both get the mapped
        // value from keywordMap.
        String cateId = (String) searchFragment.hotSearchData.keywordMap.get(keyword);
        searchFragment.doSearch(cateId, true);
        // This runs after doSearch has cleared suggestEnabled, so setting the text here does not
        // start a new suggestion request.
        SearchFragment.setKeywordAndSelect(searchFragment.keywordEdit, cateId);
    }
    final SearchFragment searchFragment;
    KeywordsClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
}
