/*
 * Load callback for the spec screen: a title update is stored as the album name and shown in the
 * title view, while the failure and start messages are only logged.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.browser.BrowserSpecActivity;

public final class SpecAlbumListener implements LoadCallback2 {
    final BrowserSpecActivity activity;

    public SpecAlbumListener(BrowserSpecActivity browserSpecActivity) {
        this.activity = browserSpecActivity;
    }

    @Override
    public final void onTitleChanged(String message) {
        Log.d("video", "obtain album name : " + message);
        BrowserSpecActivity.setAlbumName(this.activity, message);
        // The view is filled from the stored name, so the screen and the stored value stay the
        // same.
        BrowserSpecActivity.getTitleView(this.activity).setText(BrowserSpecActivity.getAlbumName(this.activity));
    }

    @Override
    public final void onLoadFailed(String message) {
        Log.d("video", "onStop: " + message);
    }

    @Override
    public final void onLoadStarted(String message) {
        Log.d("video", "onImage: " + message);
    }
}
