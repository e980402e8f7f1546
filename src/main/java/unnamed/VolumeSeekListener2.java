/*
 * Applies seek bar moves to the music stream. Each progress value becomes the stream volume and
 * the controller's currentVolume. When there is a mute button, 0 or less shows the mute icon and
 * any positive value the volume icon. The start and stop of a drag are ignored.
 */
package unnamed;

import com.baidu.movie.R;

final class VolumeSeekListener2
    implements SeekBarListener
{
    VolumeSeekListener2(VolumeController2 var1)
    {
        this.controller = var1;
    }

    @Override
    public final void onProgress(int var1)
    {
        VolumeController2 var3 = controller;
        var3.audioManager.setStreamVolume(3, var1, 8);
        var3.currentVolume = var1;

        int var2 = var1;
        if (var3.muteButton != null && var2 <= 0)
        {
            var3.muteButton.setImageResource(R.drawable.ic_mute_btn_videoplayer);
        }
        else if (var3.muteButton != null && var2 > 0)
        {
            var3.muteButton.setImageResource(R.drawable.ic_volume_btn_videoplayer);
        }
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onStop()
    {
    }

    final VolumeController2 controller;
}
