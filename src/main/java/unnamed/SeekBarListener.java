/*
 * Callbacks for a seek gesture: its start, each position change, and its end.
 */
package unnamed;

public interface SeekBarListener {
	void onStart();
	void onProgress(int seekpos);
	void onStop();
}
