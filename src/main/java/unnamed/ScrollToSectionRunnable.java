/*
 * Posted through the fragment's handler, it scrolls the city list with setSelectionWithHeaders to
 * the section index that LetterTouchListener found.
 */
package unnamed;

final class ScrollToSectionRunnable implements Runnable {
    final LetterTouchListener touchListener;
    private final int position;

    ScrollToSectionRunnable(LetterTouchListener paramLetterTouchListener, int paramInt) {
        this.touchListener = paramLetterTouchListener;
        this.position = paramInt;
    }

    @Override
    public final void run() {
        this.touchListener.fragment.listView.setSelectionWithHeaders(this.position);
    }
}
