/*
 * Starts the TestPlayer activity for a video, packing the album and the video into intent extras
 * as bundles. Before that, it broadcasts a pause command on the music service command action. Any
 * exception along the way is printed and the launch is abandoned.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.video.player.TestPlayer;


public final class PlayerLauncher {

    public static void launchPlayer(Context context, Album opt, MediaItem videoinfo) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            // The pause request goes out before the activity is started, so a failure here also
            // prevents the launch.
            context.sendBroadcast(intent);
            Intent intent2 = new Intent();
            intent2.setClass(context, TestPlayer.class);
            Bundle bundle = null;
            // A null album leaves the album extra null. Otherwise both id and listid carry the
            // album id, and listname carries its title.
            if (opt != null) {
                bundle = new Bundle();
                bundle.putString("id", opt.id);
                bundle.putString("refer", opt.refer);
                bundle.putString("listid", opt.id);
                bundle.putString("listname", opt.title);
                bundle.putString("image", opt.imgUrl);
                bundle.putFloat("rating", opt.rating);
                bundle.putString("site", opt.site);
                bundle.putString("year", opt.year);
                bundle.putInt("type", opt.type);
                // currentVideo must be non-null here. A null one throws, the exception is caught
                // below, and nothing is launched.
                bundle.putBundle("current", opt.currentVideo.toBundle());
                bundle.putString("newest", opt.curEpisode);
                bundle.putBoolean("havenew", opt.hasNew);
                bundle.putBoolean("isfinish", opt.finished);
                bundle.putBoolean("push", opt.push);
                bundle.putBoolean("inHistoryList", opt.inHistory);
                bundle.putBoolean("favorite", opt.inFavorites);
            }
            intent2.putExtra("album", bundle);
            // A null video is passed through as a null extra.
            intent2.putExtra("video", videoinfo != null ? videoinfo.toBundle() : null);
            context.startActivity(intent2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
