/*
 * Starts a search with the current edit-box text when the keyboard's editor action fires.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    SearchEditorActionListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reads the box, not the passed TextView, so the text matches what doSearch checks.
        String keyword = searchFragment.keywordEdit.getText().toString();
        searchFragment.doSearch(keyword, false);
        // Returning false leaves the event unconsumed, so the platform's default editor-action
        // handling still runs.
        return false;
    }

    final SearchFragment searchFragment;
}
