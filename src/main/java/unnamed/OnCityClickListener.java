/*
 * Callback for a tapped city, given its section index and its index within that section.
 */
package unnamed;

public abstract interface OnCityClickListener {
	public abstract void onCityClick(int paramInt1, int paramInt2);
}
