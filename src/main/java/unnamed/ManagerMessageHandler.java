/*
 * Runs PlayerManager's messages on the handler's thread, turning each message id into a call on
 * the manager's PlayerListener3 callback, its task handler or its receivers. Message 1 carries a
 * url and picks remote or local by the url's form, while 4 always plays remote. Message 2 carries
 * an error code in arg1. Messages 9 and 10 open confirm dialogs whose listeners keep this handler
 * to reach the manager. Ids without a case are dropped.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.Message;

import com.baidu.movie.R;

final class ManagerMessageHandler extends MessageHandler
{
    ManagerMessageHandler(PlayerManager var1)
    {
        this.manager = var1;
    }

    @Override
    public final void handleMessage(Message message)
    {
        int id = message.what;
        PlayerManager managerStack = manager;

        switch (id)
        {
            case 6:
                managerStack.callback.onComplete();
                break;

            case 1:
                String url = message.obj.toString();
                if (url.endsWith(".mp4") && !url.startsWith("p2p://"))
                {
                    managerStack.callback.playRemoteUrl(url);
                    break;
                }
                managerStack.callback.playLocalFile(url);
                break;

            case 4:
                managerStack.callback.playRemoteUrl(message.obj.toString());
                break;

            case 2:
                // arg1 is the code given to PlayerManager.postMessage; for example, a failed
                // player core load ends here as onError(100).
                managerStack.callback.onError(message.arg1);

                break;

            case 13:
                if (managerStack.taskHandler != null)
                {
                    managerStack.taskHandler.start();
                }

                break;

            case 11:
                try
                {
                    if (managerStack.connectivityReceiver != null)
                    {
                        managerStack.context.registerReceiver(managerStack.connectivityReceiver,
                                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
                break;

            case 12:
                try
                {
                    if (managerStack.mediaReceiver != null)
                    {
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
                        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
                        intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
                        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
                        // Media broadcasts carry a file data uri, and a filter with no data scheme
                        // matches only intents without data, so this line is what lets the
                        // receiver see them.
                        intentFilter.addDataScheme("file");
                        managerStack.context.registerReceiver(managerStack.mediaReceiver, intentFilter);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
                break;

            case 10:
                SdcardDismissListener listener = new SdcardDismissListener(this);

                managerStack.callback.showConfirm(R.string.dialog_sdcard_message, -1, listener);
                break;

            case 8:
                managerStack.callback.onPause();
                break;

            case 9:
                // The dialog is shown only while still on a mobile network; otherwise the message
                // is dropped and nothing else starts playback from here.
                if (NetworkUtil.isMobileNetwork())
                {
                    // obj is expected to be the VideoItem2 sent by ResolveSourceTask. Anything
                    // else gives a null item, and then confirming the dialog starts nothing.
                    VideoItem2 info = message.obj != null && message.obj instanceof VideoItem2 ? (VideoItem2)message.obj : null;
                    ThreeGConfirmListener confirmListener = new ThreeGConfirmListener(this, info);
                    managerStack.callback.showConfirm(R.string.dialog_3g_message, R.string.cancel, confirmListener);
                }
                break;

            case 5:
                // Message 5 must carry a MessageData; any other obj fails the cast.
                MessageData msgData = (MessageData)message.obj;
                managerStack.callback.replayRequest(msgData.item, msgData.options);
                break;
        }
    }

    final PlayerManager manager;
}
