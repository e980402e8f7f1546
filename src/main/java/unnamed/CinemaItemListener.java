/*
 * Callback for taps on the cinema list; callers pass childPosition -1 when isHeader is true.
 */
package unnamed;

public abstract interface CinemaItemListener {
	abstract void onItemAction(int groupPosition, int childPosition,
			boolean isHeader);
}
