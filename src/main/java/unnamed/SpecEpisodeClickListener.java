/*
 * Plays an episode when its button is tapped, building the album and video item from the
 * activity's current sniff result and the episode number.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserSpecActivity;

public final class SpecEpisodeClickListener implements View.OnClickListener {
    final BrowserSpecActivity activity;

    public SpecEpisodeClickListener(BrowserSpecActivity browserSpecActivity) {
        this.activity = browserSpecActivity;
    }

    @Override
    public final void onClick(View v) {
        // Tags hold zero-based positions, episodes are numbered from one
        Integer index = Integer.valueOf(((Integer) v.getTag()).intValue() + 1);
        if (index != null) {
            // Both items get the 1-based number as text; e.g. the button tagged 2 plays episode
            // "3".
            Album album = BrowserSpecActivity.createAlbum(BrowserSpecActivity.getSmallSiteUrl(), index.toString());
            VideoItem2 video = BrowserSpecActivity.createVideoItem(BrowserSpecActivity.getSmallSiteUrl(), index.toString());
            PlayerLauncher.launchPlayer(this.activity, album, video);
        }
    }
}
