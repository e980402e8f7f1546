/*
 * On a collapse event, hides the host list's filter area through the fragment's animated
 * visibility helper.
 */
package unnamed;

final class HideCallback implements CollapseListener {
    final VideoListFragment host;

    HideCallback(VideoListFragment host) {
        this.host = host;
    }

    @Override
    public final void onCollapse() {
        VideoListFragment.setFilterVisibleAnimated(this.host, false);
    }
}
