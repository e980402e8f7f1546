/*
 * Wraps a private int that starts at zero; no method changes it.
 */
package unnamed;

public class ValueHolder {

	private int value = 0;

	public final int getValue() {
		return value;
	}

}
