/*
 * Stand-in for the client of the maker's cloud transcoding service (not available: no address
 * of it is known). It never has a transcoded url, so callers go on to sniff the page, as they
 * do when the service has none.
 */
package unnamed;

public final class CloudTransfer {
    private CloudTransfer() {
    }

    /** The cloud transcoded play url of the item's page, null when there is none. */
    public static String getCloudTransferredUrl(VideoItem2 item) {
        return null;
    }

    /** The same for a page played in the browser mode. */
    public static String getYingyinCloudTransferredUrl(VideoItem2 item) {
        return null;
    }
}
