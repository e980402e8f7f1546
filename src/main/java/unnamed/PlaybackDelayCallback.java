/*
 * On refresh, posts message -10001 to the host list's handler after 300 ms rather than at once.
 */
package unnamed;

final class PlaybackDelayCallback implements RefreshListener {
    final VideoListFragment host;

    PlaybackDelayCallback(VideoListFragment host) {
        this.host = host;
    }

    @Override
    public final void onRefresh() {
        this.host.handler.sendEmptyMessageDelayed(-10001, 300);
    }
}
