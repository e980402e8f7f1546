/*
 * Runnable, posted to the fragment's handler, that moves the result list back to its first row.
 */
package unnamed;

final class ScrollToTopRunnable2 implements Runnable
{
    final SearchResultFragment owner;

    ScrollToTopRunnable2(final SearchResultFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void run()
    {
        owner.listView.setSelection(0);
    }
}
