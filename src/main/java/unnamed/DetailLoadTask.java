/*
 * Background lookup of a stored album for a movie detail, keyed as "detail_movie_" followed by the
 * detail's id. The result is posted to the loader's handler as what 2.
 */
package unnamed;

import android.os.Message;

final class DetailLoadTask extends AsyncWorkTask {
    private final MovieDetail album;
    final MovieDetailLoader loader;

    DetailLoadTask(MovieDetailLoader paramMovieDetailLoader, MovieDetail paramMovieDetail) {
        this.loader = paramMovieDetailLoader;
        this.album = paramMovieDetail;
    }

    @Override
    public final void work() {
        Album localAlbum = AlbumManager.getInstance().findByAlbumId("detail_movie_" + this.album.getId());
        this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 2, localAlbum));
    }
}
