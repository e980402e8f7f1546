package unnamed;

import java.util.ArrayList;

/**
 * The videos last loaded for one hotspot (poiId), kept by VideoListAdapter. It keeps its own copy,
 * since the adapter empties the list it was given.
 */
final class CachedVideos {
    final ArrayList videos;
    final int poiId;

    CachedVideos(ArrayList videos, int poiId) {
        this.videos = new ArrayList(videos);
        this.poiId = poiId;
    }
}
