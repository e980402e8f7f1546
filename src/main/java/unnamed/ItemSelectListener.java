/*
 * Callback for list selections: group position, child position (-1 for headers), and the
 * header-action flag.
 */
package unnamed;

/**
 * Selection listener.
 */
public abstract interface ItemSelectListener {
	public abstract void onSelect(int position, int subPosition, boolean flag);
}
