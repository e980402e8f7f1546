/*
 * Runs a search with a tapped suggestion and puts that suggestion into the keyword box.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class SuggestItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    SuggestItemClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // The list position indexes the parser's suggestions directly, matching the data given to
        // SuggestAdapter.
        String keyword = (String) searchFragment.suggestData.suggestions
                .get(position);
        searchFragment.doSearch(keyword,
                searchFragment.hotwordArea.getVisibility() != View.VISIBLE);
        // This comes after doSearch, so the new text does not start another suggestion request.
        SearchFragment.setKeywordAndSelect(searchFragment.keywordEdit, keyword);
    }

    final SearchFragment searchFragment;
}
