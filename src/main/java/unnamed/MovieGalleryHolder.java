/*
 * Holds the poster ImageView of one recycled gallery item, stored as that item's tag.
 */
package unnamed;

import android.widget.ImageView;

final class MovieGalleryHolder {
    ImageView postImage;
    final MovieGalleryAdapter adapter;

    MovieGalleryHolder(MovieGalleryAdapter adapter) {
        this.adapter = adapter;
    }

}
