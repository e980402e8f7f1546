package unnamed;

/**
 * Told which episode or slice of the episode list was picked.
 */
public interface ItemSelectListener2 {
	void onItemSelected(int index);
}
