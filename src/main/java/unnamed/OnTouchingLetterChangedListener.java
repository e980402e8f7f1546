package unnamed;

/**
 * The letter touched on the city list's letter bar ("#" is the top).
 */
public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String letter);
}
