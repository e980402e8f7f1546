package unnamed;

/**
 * Told when the user pulls a pull-to-refresh list far enough to refresh it.
 */
public interface RefreshListener {
    void onRefresh();
}
