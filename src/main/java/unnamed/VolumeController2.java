/*
 * Shows a vertical seek bar in a popup and keeps the mute button icon in step with the music
 * stream volume. The seek bar's range is the stream's maximum, and its moves go through
 * VolumeSeekListener2. That listener sets the stream volume, updates currentVolume and swaps the
 * icon. mute and unmute only set the seek bar's progress.
 */
package unnamed;

import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.baidu.movie.R;
import com.baidu.video.player.view.VerticalSeekBar;

public final class VolumeController2
{
    public VolumeController2(View var1, ImageButton var2)
    {
        popup = null;
        audioManager = null;
        popupView = null;
        seekBar = null;
        muteButton = null;
        currentVolume = 0;
        anchorView = null;
        volumeLevel = 0;
        anchorView = var1;
        audioManager = (AudioManager)anchorView.getContext().getSystemService("audio");
        muteButton = var2;
        currentVolume = audioManager.getStreamVolume(3);
        popupView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.player_voice, null);
        seekBar = (VerticalSeekBar)popupView.findViewById(R.id.seekbar_voice);
        seekBar.setMax(audioManager.getStreamMaxVolume(3));

        // ImageButton is not null && currentVolume <= 0
        if (muteButton != null && currentVolume <= 0)
        {
            muteButton.setImageResource(R.drawable.ic_mute_btn_videoplayer);
        }

        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener2(this));
        seekBar.setProgress(currentVolume);
    }

    public final boolean isShowing()
    {
        return popup != null;
    }

    public final void show()
    {
        if (!isShowing() && anchorView != null)
        {
            // The popup is 80 pixels wide and half the screen height tall. show does nothing while
            // one is open or when there is no anchor.
            popup = new PopupWindow(popupView, 80, anchorView.getContext().getResources().getDisplayMetrics().heightPixels / 2);
            popup.showAtLocation(anchorView, 21, 10, -3);
        }
    }

    public final void dismiss()
    {
        if (popup != null)
        {
            popup.dismiss();
            // Clearing popup is what makes isShowing false and lets show build a new window.
            popup = null;
        }
    }

    /** The bottom bar's volume button: muted means the music stream is at 0. */
    public final boolean isMuted()
    {
        return currentVolume <= 0;
    }

    public final void mute()
    {
        volumeBeforeMute = currentVolume;
        seekBar.setProgress(0);
    }

    /** Back to the volume before mute (one step when there was none). */
    public final void unmute()
    {
        // For example, a saved volume of 7 sets the bar to 7, while a saved 0 sets it to 1.
        seekBar.setProgress(Math.max(1, volumeBeforeMute));
    }

    public final int getVolumeLevel()
    {
        // Zero means not yet computed. The value is currentVolume times ten, so 4 gives 40, and it
        // is then kept even if the volume changes. While the volume is 0 it is recomputed on each
        // call.
        if (volumeLevel == 0)
        {
            volumeLevel = currentVolume * 10;
        }

        return volumeLevel;
    }

    private PopupWindow popup;
    public AudioManager audioManager;
    private View popupView;
    public VerticalSeekBar seekBar;
    ImageButton muteButton;
    public int currentVolume;
    private View anchorView;
    public int volumeLevel;
    private int volumeBeforeMute;
}
