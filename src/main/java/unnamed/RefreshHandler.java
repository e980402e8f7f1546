/*
 * Runs a polling loop on the given looper: each message 0 hands every pending DownloadItem to its
 * TaskManager state listener, then queues the next message 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

final class RefreshHandler extends Handler
{
    RefreshHandler(Looper looper) 
    {
       super(looper);
    }
 
    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
            {
                if (TransferQueue.pendingItems != null)
                	for (DownloadItem item : (List<DownloadItem>) TransferQueue.pendingItems)
                	{
                       TaskManager.getStateListener(item).handle(item);
                    }
                 
				// Rescheduling happens even when pendingItems is null, so the loop never stops on
				// its own.
				sendEmptyMessageDelayed(0 /*what*/, 2000L /*ms*/);
				break;
            }
            default:
            {
            }
        }
    }
}
