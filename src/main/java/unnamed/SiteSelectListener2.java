package unnamed;

/**
 * Told which item of a CategoryBar row was picked.
 */
public interface SiteSelectListener2 {
    void onItemSelected(int index);
}
