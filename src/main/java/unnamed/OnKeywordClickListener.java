package unnamed;

/** A tap on a word of the hot-word cloud (KeywordsFlow). */
public interface OnKeywordClickListener {
    void onKeywordClick(String keyword);
}
