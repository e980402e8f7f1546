/*
 * Pull-to-refresh callback for the hotspot list; it records a radar statistics event, then asks
 * the owning fragment to refresh its hotspots.
 */
package unnamed;

final class NearbyRefreshListener
    implements RefreshListener
{

    @Override
    public final void onRefresh()
    {
        StatsReporter.getInstance();
        StatsReporter.trackRadarEvent(fragment.context, 10059);
        fragment.refreshHotspots();
    }

    final NearbyFragment fragment;

    NearbyRefreshListener(NearbyFragment nearbyfragment)
    {
        fragment = nearbyfragment;
    }
}
