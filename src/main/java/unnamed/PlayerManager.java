/*
 * Drives one playback request from a media item to a playable url. play resolves the item through
 * the playlist, and local files go straight to playLocal. Remote items run ResolveSourceTask off
 * the main thread, which checks storage and network and then calls resolveAndPlay, directly or
 * after a mobile network dialog. resolveAndPlay picks a source and hands on to onReadyToPlay,
 * which calls playLocal or playRemote; those post a play message at once or load the player core
 * first. Results reach the UI as messages on messageHandler, which calls the PlayerListener3.
 * release cancels the tasks, unregisters both receivers and clears pending messages.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;
import com.baidu.video.player.TaskHandler;
import com.baidu.video.player.TaskHandler.State;

import java.io.File;
import java.util.ArrayList;

public final class PlayerManager
{
    public PlayerManager(PlayerListener3 actionListener)
    {
        messageHandler = new ManagerMessageHandler(this);
        confirmShown = false;
        currentRequest = null;
        currentOptions = null;
        sniffer = null;
        taskHandler = null;
        playlist = null;
        callback = null;
        paused = false;
        currentUrl = null;
        context = null;
        prepareTask = null;
        resolveTask = null;
        sniffCallback = new SniffCallback(this);
        taskCallback = new PlayerCallback4(this);
        mediaReceiver = new NetworkStateReceiver(this);
        connectivityReceiver = new NetworkAvailableReceiver(this);
        context = VideoApplication.getInstance();
        callback = actionListener;
        sniffer = new SnifferHandler(sniffCallback);
        taskHandler = new TaskHandler(taskCallback);
        playlist = new PlayListManager();
    }

    public final void play(MediaItem var1, Album var2)
    {
        // A null item reports error 1 as message 2, so the handler calls onError(1).
        if (var1 == null)
        {
            postMessage(1);
            return;
        } else
        {
            loadRequest(var1, var2);
            return;
        }
    }

    final void loadRequest(MediaItem request, Album options)
    {
        Log.i(getClass().getName(), "request ");
        currentRequest = playlist.resolveItem(request);
        currentOptions = playlist.resolveTask(options);
        playlist.saveProgress();
        if (currentRequest.isLocal())
        {
            String localPath = currentRequest.getSource().getPath();
            Log.i(getClass().getName(), (new StringBuilder("want play local video ")).append(localPath).toString());
            if (!StringUtils.isEmpty(localPath) && (new File(localPath)).exists())
            {
                playLocal(localPath);
            } else
            {
                postMessage(6);
            }
            notifyEvent(EventId.eStartPlay);
        } else
        {
            // Remote items are resolved on a background thread; the task is kept in resolveTask so
            // release can cancel it.
            resolveTask = new ResolveSourceTask(this);
            resolveTask.execute();
        }
    }

    /**
     * Runs on a background thread, from ResolveSourceTask or PrepareSniffTask, and needs
     * currentOptions set by loadRequest. No fetch is made when the item already has sub items or
     * has no tvid. An empty response leaves the item unchanged, and then the current resolution is
     * still picked and onReadyToPlay still runs.
     */
    static void resolveAndPlay(PlayerManager manager, VideoItem2 item)
    {
        // Without known resolutions, ask the qiyi cache for them
        if (item.subItems.isEmpty() && item.tvid != null)
        {
            String response = HttpFetcher.fetch(UrlConfig.resolve("http://cache.m.iqiyi.com/mt/") + item.tvid + "/");
            if (!StringUtils.isEmpty(response))
            {
                Log.i(manager.getClass().getName(), "qiyi multiResolution response " + response);
                if (manager.messageHandler != null)
                {
                    ResponseParser.parseResponse(response, item);
                    manager.messageHandler.sendEmptyMessage(6);
                }
            }
        }
        // The resolution url is picked before onReadyToPlay reads the item.
        ResponseParser.getCurrentResolutionUrl(item, manager.currentOptions);
        manager.onReadyToPlay();
    }

    /**
     * Background tasks are cancelled and dropped first. Each receiver is then unregistered in its
     * own try, so a failure on one does not skip the other; unregistering a receiver that was
     * never registered throws. The receiver fields are nulled afterwards, so a message 11 or 12
     * handled later registers nothing.
     */
    public final void release()
    {
        Log.i(getClass().getName(), "destroy");
        if (resolveTask != null)
        {
            resolveTask.cancel(true);
        }
        resolveTask = null;
        if (prepareTask != null)
        {
            prepareTask.cancel(true);
        }
        prepareTask = null;
        try
        {
            context.unregisterReceiver(mediaReceiver);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        mediaReceiver = null;
        try
        {
            context.unregisterReceiver(connectivityReceiver);
        }
        catch (Exception exception1)
        {
            exception1.printStackTrace();
        }
        connectivityReceiver = null;
        sniffer.cancel();
        playlist.restoreProgress();
        taskHandler.stop();
        if (messageHandler != null)
        {
            messageHandler.removeAll();
        }
        notifyEvent(EventId.eStopPlay);
    }

    /**
     * Asks the callback to play the playlist's next item with the current options. When both that
     * item and the current one are remote, the next item takes the current video type. It needs a
     * prior play so currentRequest is set, and it does nothing when there is no next item.
     */
    public final void reloadCurrent()
    {
        MediaItem var1 = playlist.nextItem();
        if (var1 != null)
        {
            if (!var1.isLocal() && !currentRequest.isLocal())
            {
                var1.asVideo().videoType = currentRequest.asVideo().videoType;
            }
            callback.playRequest(var1, currentOptions);
        }
    }

    public final boolean hasCurrent()
    {
        return playlist.nextItem() != null;
    }

    /**
     * Chooses how to play the resolved item from its type and the task handler's state. It then
     * posts messages 13, 11 and 12 to start the task handler and register the connectivity and
     * media receivers.
     */
    final void onReadyToPlay()
    {
        VideoItem2 var4 = currentRequest.asVideo();
        TaskHandler var3;
        // A type 6 item gets a type 2 source for its page url, plus a type 96 source when a cloud
        // transfer url exists. That url is played only if the item's video type is, or becomes,
        // 96; a video type of 0 is switched to 96 first.
        if (var4.type == 6)
        {
            StatLogManager.getInstance(context);
            StatLogManager.reportEventStr(context, "\u64AD\u653E\u5F71\u97F3\u7248\u5F71\u7247");
            insertSource(2, var4.pageUrl, var4);
            String var2 = CloudTransfer.getYingyinCloudTransferredUrl(var4);
            if (!StringUtils.isEmpty(var2))
            {
                if (currentRequest.asVideo().videoType == 0)
                {
                    currentRequest.asVideo().videoType = 96;
                }
                insertSource(96, null, currentRequest.asVideo());
                if (currentRequest.asVideo().videoType == 96)
                {
                    playRemote(var2);
                    var3 = taskHandler;
                    var3.pendingTask = null;
                }
            }
        } else
        {
            StatLogManager.getInstance(context);
            StatLogManager.reportEventStr(context, "\u64AD\u653E\u6B63\u7248\u5F71\u7247");
            State var1 = taskHandler.state;

            // Only the BigSiteStream and BigSitePart states play from here. For any other state
            // nothing is played, but the messages below are still sent.
            if (var1 == State.BigSiteStream || var1 == State.BigSitePart)
            {
                // With no page url, message 8 makes the callback pause while the sniffer looks for
                // a url for the item.
                if (StringUtils.isEmpty(var4.pageUrl))
                {
                    if (messageHandler != null)
                    {
                        messageHandler.sendEmptyMessage(8);
                    }
                    sniffer.sniff(var4);
                }
                else
                {
                    // A page url equal to some sub item's transcoded url plays remote; otherwise
                    // it goes to playLocal. For example, with transcoded urls 'u1' and 'u2', a
                    // page url 'u2' plays remote and 'u3' goes local.
                    boolean var5 = false;
                    java.util.ArrayList var6 = var4.subItems;
                    if (var6 != null)
                    {
                        for (int var2 = 0; var2 < var6.size(); var2++)
                        {
                            if (var4.pageUrl.equals(((VideoDefinition)var6.get(var2)).transcodedUrl))
                            {
                                var5 = true;
                                break;
                            }
                        }

                    }

                    if (var5)
                    {
                        playRemote(var4.pageUrl);
                    }
                    else
                    {
                        playLocal(var4.pageUrl);
                    }
                }
            }
        }

        if (messageHandler != null)
        {
            messageHandler.sendEmptyMessage(13);
            messageHandler.sendEmptyMessage(11);
            messageHandler.sendEmptyMessage(12);
        }
        notifyEvent(EventId.eStartPlay);
    }

    static boolean isLocalPlayback(PlayerManager manager)
    {
        return manager.currentRequest.isLocal() || manager.taskHandler.state == State.BigSiteLocal
                || manager.taskHandler.state == State.BigSitePart
                || manager.taskHandler.state == State.SmallSiteLocal
                || manager.taskHandler.state == State.SmallSitePart;
    }

    /**
     * Posts message 1 with the url when the player core is installed. Otherwise it loads the core
     * first, and PlayUrlCallback posts the same message on success. The handler still picks remote
     * or local by the url's form.
     */
    final void playLocal(String url)
    {
        PlayerCoreLoader.getInstance();
        if (PlayerCoreLoader.isPlayerInstalled())
        {
            if (messageHandler != null)
            {
                messageHandler.sendMessage(messageHandler.obtainMessage(1, url));
            }
        }
        else
        {
            PlayerCoreLoader.getInstance().load(new PlayUrlCallback(this, url));
        }
    }

    /**
     * Works like playLocal but posts message 4, which always plays remote; a core load goes
     * through DownloadUrlCallback.
     */
    final void playRemote(String url)
    {
        PlayerCoreLoader.getInstance();
        if (PlayerCoreLoader.isPlayerInstalled())
        {
            if (messageHandler != null)
            {
                messageHandler.sendMessage(messageHandler.obtainMessage(4, url));
            }
        }
        else
        {
            PlayerCoreLoader.getInstance().load(new DownloadUrlCallback(this, url));
        }
    }

    /**
     * Reports an error code as message 2 with the code in arg1. For example, postMessage(6) ends
     * in onError(6). Nothing is sent while messageHandler is null.
     */
    final void postMessage(int var1)
    {
        if (messageHandler != null)
        {
            messageHandler.sendMessage(messageHandler.obtainMessage(2, var1, 0));
        }
    }

    final void notifyEvent(EventId event)
    {
        EventBus2.getInstance().post(event, new PlayFailEvent(currentRequest));
    }

    // Adds a source of the given type at the front unless one of that type exists
    private static void insertSource(int var0, String var1, VideoItem2 var2)
    {
        // The item's list is changed in place. For example, with sub items of types 2 and 5,
        // inserting type 96 puts a new entry at index 0, while inserting type 2 again changes
        // nothing, even with a different url.
        java.util.ArrayList var6 = var2.subItems;
        for (VideoDefinition var4 : (ArrayList<VideoDefinition>) var6)
        {
            if (var4.type == var0)
            {
                return;
            }
        }

        VideoDefinition var3 = new VideoDefinition();
        var3.directUrl = var1;
        var3.type = var0;
        var6.add(0, var3);
    }

    MessageHandler messageHandler;
    boolean confirmShown;
    public MediaItem currentRequest;
    Album currentOptions;
    private SnifferHandler sniffer;
    TaskHandler taskHandler;
    PlayListManager playlist;
    PlayerListener3 callback;
    public boolean paused;
    public String currentUrl;
    public Context context;
    // Set for a play another app asked for (none does yet); TestPlayer tells the caller when it closes.
    public boolean fromExternalApp;
    public String callerPackage;
    // NetworkAvailableReceiver: the network came back once (message 9 sent).
    boolean connected;
    AsyncTask prepareTask;
    private AsyncTask resolveTask;
    PlayerCallback sniffCallback;
    private TaskCallback taskCallback;
    BroadcastReceiver mediaReceiver;
    BroadcastReceiver connectivityReceiver;
}
