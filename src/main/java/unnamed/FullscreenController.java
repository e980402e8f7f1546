/*
 * Holds the fullscreen flag for the player screen and keeps the fullscreen button's icon in step
 * with it. The constructor stores the host and player view, sets the icon, then caches the display
 * size in pixels. The other fields start at zero or false and are not touched again here.
 */
package unnamed;

import android.widget.ImageButton;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;

public final class FullscreenController
{
    public FullscreenController(PlayerHost activity, PlayEngine playerView)
    {
        host = null;
        fullscreen = false;
        dragStartX = 0;
        dragStartY = 0;
        screenWidth = 0;
        screenHeight = 0;
        pendingRefresh = false;
        this.playerView = null;
        host = activity;
        this.playerView = playerView;
        // Only needs host, which is set just above, so it can run before the screen size is read.
        updateFullscreenButton();
        screenWidth = VideoApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        screenHeight = VideoApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    final void updateFullscreenButton()
    {
        // Any failure finding or casting the button is swallowed and leaves the icon as it was.
        // For example, findViewById returns null when the layout has no such button, and the call
        // below then throws.
        try
        {
            ImageButton fullscreenButton = (ImageButton)host.getActivity().findViewById(R.id.btn_fullscreen);
            // Fullscreen shows the zoom-out icon; windowed shows the zoom-in icon.
            fullscreenButton.setImageResource(fullscreen ? R.drawable.ic_zoom_out_btn_videoplayer_style : R.drawable.ic_zoom_in_btn_videoplayer_style);
        }
        catch (Exception var1) { }
    }

    private PlayerHost host;
    boolean fullscreen;
    int dragStartX;
    int dragStartY;
    int screenWidth;
    int screenHeight;
    boolean pendingRefresh;
    PlayEngine playerView;
}
