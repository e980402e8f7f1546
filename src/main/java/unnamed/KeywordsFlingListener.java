/*
 * Hides the soft keyboard whenever the hot-word area reports a fling.
 */
package unnamed;

final class KeywordsFlingListener implements OnKeywordsFlingListener {
    @Override
    public final void onFling() {
        searchFragment.hideKeyboard(searchFragment.keywordEdit);
    }
    final SearchFragment searchFragment;
    KeywordsFlingListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
}
