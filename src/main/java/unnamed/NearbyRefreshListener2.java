/*
 * On a pull-to-refresh, records a stats event and posts message -10001 after 300 ms, which
 * NearbyVideoFragment handles by reloading page one.
 */
package unnamed;

final class NearbyRefreshListener2 implements RefreshListener {
    final NearbyVideoFragment fragment;

    NearbyRefreshListener2(NearbyVideoFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public final void onRefresh() {
        StatsReporter.getInstance()
        .trackRadarEvent(fragment.context, 10071);
        fragment.handler.sendEmptyMessageDelayed(-10001, 300);
    }
}
