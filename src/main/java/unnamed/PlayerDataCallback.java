/*
 * Request listener that, on success, posts a runnable to the error view's thread so the view's
 * play controller plays the given album with the source's type. Failures are ignored.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.video.player.ErrorView;

public final class PlayerDataCallback implements RequestListener {
    private final VideoItem2 playSource;
    private final AlbumInfo playItem;
    final ErrorView errorView;

    public PlayerDataCallback(ErrorView errorView, AlbumInfo playItem, VideoItem2 playSource) {
        this.errorView = errorView;
        this.playItem = playItem;
        this.playSource = playSource;
    }

    @Override
    public final void onSuccess(HttpTask request) {
    	errorView.post(new ShowPlayItemRunnable(this, playItem, playSource));
    }

    @Override
    public final void onFailure(HttpTask request, HttpCallBack.EXCEPTION_TYPE type) {
    }
}
