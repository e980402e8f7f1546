/*
 * Stand-in for the player core's surface view (com.baidu.cyberplayer, the maker's native player,
 * which cannot be had): a plain SurfaceView that keeps the display mode the app sets.
 */
package com.baidu.cyberplayer.core.player;

import android.content.Context;
import android.view.SurfaceView;

public class VideoSurfaceView extends SurfaceView {
    private int displayMode;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }
}
