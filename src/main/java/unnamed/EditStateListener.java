/*
 * Receives a selectable adapter's emptiness, action-visibility and selection-level changes.
 */
package unnamed;

public interface EditStateListener {

    public void onHasItemsChanged(boolean hasItems);

    public void onActionsVisibilityChanged(boolean isVisible);

    public void onSelectionStateChanged(int state);
}
