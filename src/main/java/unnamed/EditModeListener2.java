/*
 * Callback pair that reports edit-mode changes and whether anything is currently selected.
 */
package unnamed;

public interface EditModeListener2 {
    void onEditModeChanged(boolean editing);

    void onSelectionChanged(boolean hasSelection);
}
