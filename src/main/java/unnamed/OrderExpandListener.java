/*
 * Opens or closes the filter panel with animation when the order bar's expand state flips, and
 * reports a stats event named after the channel title.
 */
package unnamed;

final class OrderExpandListener implements OnExpandStateChangeListener {
    final VideoListFragment owner;

    OrderExpandListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onExpandStateChanged(boolean expand) {
        VideoListFragment.setFilterVisibleAnimated(owner, expand);
        StatsReporter.getInstance();
        StatsReporter.trackStringEvent(owner.context, new StringBuilder(String.valueOf(owner.title)).append("_分类按钮点击").toString());
    }

}
