package unnamed;

/**
 * A cell of the nearby whole-city video grid: what the cell shows (title, poster, hot count,
 * duration), the album that its download and favourite buttons act on, and the detail it opens
 * (videoId with its sourceId, the detail's category). label names it in the click statistics.
 */
final class VideoItem {
    String title = "";
    String imageUrl = "";
    int hot;
    String duration = "";
    String videoId = "";
    int sourceId;
    String label = "";
    boolean collected;
    final Album album = new Album();
}
