/*
 * Prepares a remote request on a background thread. It hands the current video to the task
 * handler, whose state then decides the path. Local or partial states need mounted external
 * storage, stream states need a network, and any other state just posts the start event. Streaming
 * on wifi goes straight to resolveAndPlay, while on a mobile network the first request shows a
 * confirm dialog instead.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;

import com.baidu.video.event.EventId;
import com.baidu.video.player.TaskHandler;
import com.baidu.video.player.TaskHandler.State;

final class ResolveSourceTask extends AsyncTask
{
    ResolveSourceTask(PlayerManager var1)
    {
        this.owner = var1;
    }

    @Override
    protected final Object doInBackground(Object ... var1)
    {
        PlayerManager var4 = this.owner;
        VideoItem2 var5 = var4.currentRequest.asVideo();
        var4.taskHandler.setVideo(var5);

        if (PlayerManager.isLocalPlayback(var4))
        {
            String var6 = Environment.getExternalStorageState();

            // Read-only storage still counts as mounted. Any other state sends message 10, whose
            // sdcard dialog releases the player when it closes.
            if (!var6.equals("mounted") && !var6.equals("mounted_ro"))
            {
                var4.messageHandler.sendEmptyMessage(10);
                return var1;
            }
        }

        PlayerManager var3 = this.owner;
        TaskHandler var2 = var3.taskHandler;
        boolean streaming;

        // Partial states count both as local, for the storage check above, and as streaming here.
        if (var2.state == State.BigSiteStream || var2.state == State.BigSitePart || var2.state == State.SmallSiteStream || var2.state == State.SmallSitePart)
        {
            streaming = true;
        }
        else
        {
            streaming = false;
        }

        if (streaming)
        {
            if (NetworkUtil.isMobileNetwork())
            {
                // On a mobile network the user is asked once before playback starts
                if (!var3.confirmShown)
                {
                    var3.confirmShown = true;
                    var3.messageHandler.sendMessage(Message.obtain(var3.messageHandler.handler, 9, var5));
                }
                else
                {
                    PlayerManager.resolveAndPlay(var3, var5);
                }
            }
            else if (NetworkUtil.isWifi())
            {
                PlayerManager.resolveAndPlay(var3, var5);
            }
            else
            {
                // With neither a mobile network nor wifi, error 4 is reported through message 2
                // and nothing is played.
                var3.postMessage(4);
            }
        }
        else
        {
            var3.notifyEvent(EventId.eStartPlay);
        }

        return var1;
    }

    final PlayerManager owner;
}
