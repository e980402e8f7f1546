package unnamed;

/**
 * What SnifferHandler reports to the player: the sniff ended (its results are in the item's
 * subItems), or a url to play at once.
 */
public interface PlayerCallback {
    void onStop();

    void playRemoteUrl(String url);
}
