/*
 * Scrolls both of the fragment's result lists back to their first row. It is posted to the handler
 * after the lists are refilled.
 */
package unnamed;

/**
* scroll to top runnable
*/
final class ScrollToTopRunnable implements Runnable {

  final SearchFragment2 fragment;

  // constructor
  ScrollToTopRunnable(SearchFragment2 fragment){
      this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.polymericList.setSelection(0);// 向上滚动到顶部
    fragment.normalList.setSelection(0);
  }
}
