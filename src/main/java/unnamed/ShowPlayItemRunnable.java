/*
 * Posted by PlayerDataCallback to run on the error view's thread, where it asks the view's play
 * controller to play the album with the source video's type.
 */
package unnamed;

import com.baidu.video.player.ErrorView;

final class ShowPlayItemRunnable implements Runnable {
    final PlayerDataCallback owner;
    private final AlbumInfo playItem;
    private final VideoItem2 playSource;

    ShowPlayItemRunnable(PlayerDataCallback owner, AlbumInfo playItem, VideoItem2 playSource) {
        this.owner = owner;
        this.playItem = playItem;
        this.playSource = playSource;
    }

    @Override
    public final void run() {
    	ErrorView.getPlayController(this.owner.errorView).playAlbum(this.playItem, this.playSource.type);
    }
}
