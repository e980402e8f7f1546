/*
 * createItem returns a CollectItem when collect is true and a VideoItem2 otherwise;
 * AlbumInfo.parseVideos passes false.
 */
package unnamed;

public final class PlayItemFactory {

    public static MediaItem createItem(boolean collect) {
        MediaItem item;
        if (collect)
            item = new CollectItem();
        else
            item = new VideoItem2();

        return item;
    }
}
