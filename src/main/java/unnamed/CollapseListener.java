package unnamed;

/**
 * Told when the pull-to-refresh list is pulled, so the host can fold its filter panel away.
 * VideoListFragment's field called it PullYListener; this is the one interface under both names.
 */
public interface CollapseListener {
    void onCollapse();
}
