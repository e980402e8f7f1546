package unnamed;

/** A fling on the hot-word cloud (KeywordsFlow), told after the words have switched. */
public interface OnKeywordsFlingListener {
    void onFling();
}
