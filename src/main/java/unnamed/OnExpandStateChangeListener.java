package unnamed;

/**
 * Told when an OrderView's filter toggle opens (true) or closes (false).
 */
public interface OnExpandStateChangeListener {
    void onExpandStateChanged(boolean expanded);
}
