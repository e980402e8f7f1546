package unnamed;

/**
 * Receives the definition popup's (SelectPopup) pick and its closing.
 */
public interface SelectListener {
    void showControls();

    /** The row picked in the popup: an index into the current video's definitions (subItems). */
    void selectResolution(int index);
}
