/*
 * Central download manager: the constructor loads stored tasks, archives completed ones, appends
 * every downloaded task, registers one state listener for each of types 2 and 1, and calls
 * onProgress for every task with notify disabled before setting up p2p. Static state is shared by
 * all instances: a Notify HandlerThread whose NotifyHandler delivers events, the dispatcher built
 * on that handler and p2p, and the type-to-listener map. handleEvent turns listener events into
 * broadcasts, notifications and stat reports, and for some events first starts the first waiting
 * task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baidu.video.download.JNIP2P;
import com.baidu.video.download.NotificationManager;
import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TaskManager {
    public TaskManager(Context context) {
        notifier = null;
        this.context = null;
        taskStore = null;
        tasks = new ArrayList();
        List list;
        String s1;
        int i;
        this.context = context;
        tasks.clear();
        taskStore = new TaskStore();
        tasks = taskStore.loadTasks();
        // Archiving runs on the loaded list before downloaded tasks are appended, so the appended
        // tasks are never passed to it.
        DownloadTasks.archiveCompletedTasks(tasks, taskStore);
        list = DownloadTasks.getAllDownloadedTasks();
        i = 0;
        do {
            if (i >= list.size()) {
                break;
            }
            DownloadItem task = (DownloadItem) list.get(i);
            tasks.add(task);
            i++;
        } while (true);
        notifier = new NotificationManager(context);
        TypeTwoState typetwostate = new TypeTwoState(this);
        TypeOneState typeonestate = new TypeOneState(this);
        // The map is static, so each construction replaces the listeners stored under keys 2 and 1
        // by an earlier TaskManager.
        stateMap.put(Integer.valueOf(2), typetwostate);
        stateMap.put(Integer.valueOf(1), typeonestate);
        // Notify is switched off for both listeners while onProgress is called on every task, and
        // switched back on after the loop.
        typetwostate.setNotifyEnabled(false);
        typeonestate.setNotifyEnabled(false);
        DownloadItem item;
        // getStateListener returns null for a type with no registered listener, and then this loop
        // throws.
        for (Iterator iterator = tasks.iterator(); iterator.hasNext(); getStateListener(item).onProgress(item)) {
            item = (DownloadItem) iterator.next();
        }

        typetwostate.setNotifyEnabled(true);
        typeonestate.setNotifyEnabled(true);
        p2p.setDeviceId(DeviceInfo.getDeviceId(context));
        s1 = context.getPackageName();
        p2p.init2(s1);
        p2p.setLogLevel(0);
        connectivity = (ConnectivityManager) context.getSystemService("connectivity");
    }

    protected static DownloadDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Both lookups return null for a type that has no entry in stateMap.
     */
    public static TaskStateListener getStateListener(int i) {
        return (TaskStateListener) stateMap.get(Integer.valueOf(i));
    }

    public static TaskStateListener getStateListener(DownloadItem downloaditem) {
        return (TaskStateListener) stateMap.get(Integer.valueOf(downloaditem.getType()));
    }

    /**
     * Puts a task on the list and tells its type's listener, which stores it.
     */
    public final void addTask(DownloadItem item) {
        // Only the add is locked on tasks; the listener is told outside the lock.
        synchronized (tasks) {
            tasks.add(item);
        }
        getStateListener(item).addTask(item);
    }

    /**
     * Runs work on the Notify thread, after the events already queued there, so that the list
     * changes in one thread only.
     */
    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    public final TaskStore getTaskStore() {
        return taskStore;
    }

    /**
     * Works in two passes: for events 11, 13, 14 and 17, when DownloadTasks.hasAtLeastThreeActive
     * is false, the first status 5 task in list order is handed to onWaiting; then every event
     * except 1 gets its broadcast or notification below, so event 14 can both start a waiting task
     * and show the finish notification.
     */
    public final void handleEvent(int i, DownloadItem downloaditem) {
        Iterator iterator;
        Object obj;
        switch (i) {
        case 11:
        case 13:
        case 14:
        case 17:
            if (!DownloadTasks.hasAtLeastThreeActive(tasks)) {
                for (iterator = tasks.iterator(); iterator.hasNext();) {
                    obj = (DownloadItem) iterator.next();
                    if (((DownloadItem) (obj)).status == 5) {
                        // only the first waiting task is started
                        getStateListener(((DownloadItem) (obj))).onWaiting(((DownloadItem) (obj)));
                        break;
                    }
                }
            }
            break;
        }
        if (i != 1) {
            // One Intent is built for each event but is sent only by cases 12, 16 and 17, and only
            // when the task's broadcastEnabled is set.
            obj = new Intent();
            switch (i) {
            default:
                break;

            case 10:
                broadcastReset();
                break;

            case 11:
                // When countActive is zero, a downloadNotifyAction broadcast with value 3 goes out
                // before the list reset and the removeTaskAction broadcast.
                if (countActive() == 0) {
                    Intent intent = new Intent();
                    intent.setAction(ActionConstants.downloadNotifyAction);
                    intent.putExtra("download_notify_action_key_notify", 3);
                    context.sendBroadcast(intent);
                }
                broadcastReset();
                Intent intent1 = new Intent();
                intent1.setAction(ActionConstants.removeTaskAction);
                intent1.putExtra("videotask_notify", 8);
                context.sendBroadcast(intent1);
                break;

            case 12:
                Log.i(getClass().getName(), "OnStart");
                if (downloaditem.broadcastEnabled) {
                    Log.i(getClass().getName(), "OnSendStart");
                    ((Intent) (obj)).putExtra("videotask", DownloadTasks.convertToVideoTask(downloaditem));
                    ((Intent) (obj)).setAction(ActionConstants.taskIntentAction);
                    ((Intent) (obj)).putExtra("videotask_notify", 5);
                    context.sendBroadcast(((Intent) (obj)));
                }
                broadcastStopped();
                break;

            case 13:
            case 15:
                broadcastStopped();
                break;

            case 14:
                // Load success is reported only for type 1 tasks whose VideoTask is finished.
                if (isPlayableVideo(downloaditem)) {
                    StatLogManager.getInstance(context).reportVideoLoad(context, downloaditem.fileName, VideoItem2.typeName(downloaditem.type), "", "", downloaditem.videoName, downloaditem.duration, "", "succ");
                }
                // With nothing active the plain finish notification and a downloadNotifyAction
                // broadcast with value 2 are sent; otherwise the notification carries the active
                // count.
                if (countActive() == 0) {
                    notifier.showDownloadFinishNotify(downloaditem);
                    Intent intent2 = new Intent();
                    intent2.setAction(ActionConstants.downloadNotifyAction);
                    intent2.putExtra("download_notify_action_key_notify", 2);
                    context.sendBroadcast(intent2);
                } else {
                    notifier.showDownloadFinishNotify(downloaditem, countActive());
                }
                broadcastReset();
                StatLogManager.getInstance(context);
                // A fixed event string is also reported to StatLogManager.
                StatLogManager.reportEventStr(context, "\u4E0B\u8F7D\u6210\u529F");
                break;

            case 16:
                Log.i(getClass().getName(), "OnPlay");
                if (downloaditem.broadcastEnabled) {
                    Log.i(getClass().getName(), "OnSendPlay");
                    ((Intent) (obj)).putExtra("videotask", DownloadTasks.convertToVideoTask(downloaditem));
                    ((Intent) (obj)).setAction(ActionConstants.taskIntentAction);
                    ((Intent) (obj)).putExtra("videotask_notify", 1);
                    context.sendBroadcast(((Intent) (obj)));
                }
                break;

            case 17:
                Log.i(getClass().getName(), "OnError");
                // Failure is reported under the same condition that case 14 uses for success.
                if (isPlayableVideo(downloaditem)) {
                    StatLogManager.getInstance(context).reportVideoLoad(context, downloaditem.fileName, VideoItem2.typeName(downloaditem.type), "", "", downloaditem.videoName, downloaditem.duration, "", "fail");
                }
                if (downloaditem.broadcastEnabled) {
                    Log.i(getClass().getName(), "OnSendError");
                    ((Intent) (obj)).putExtra("videotask", DownloadTasks.convertToVideoTask(downloaditem));
                    ((Intent) (obj)).setAction(ActionConstants.taskIntentAction);
                    ((Intent) (obj)).putExtra("videotask_notify", 4);
                    context.sendBroadcast(((Intent) (obj)));
                }
                broadcastStopped();
                break;
            }
        }

    }

    /**
     * Broadcasts downloadNotifyAction with value 4.
     */
    public final void sendCancelBroadcast() {
        Intent intent = new Intent();
        intent.setAction(ActionConstants.downloadNotifyAction);
        intent.putExtra("download_notify_action_key_notify", 4);
        context.sendBroadcast(intent);
    }

    /**
     * Sends refreshTaskListAction with videotask_notify 7, while broadcastReset sends the same
     * action with 6.
     */
    private void broadcastStopped() {
        Intent intent = new Intent();
        intent.setAction(ActionConstants.refreshTaskListAction);
        intent.putExtra("videotask_notify", 7);
        context.sendBroadcast(intent);
    }

    private void broadcastReset() {
        Intent intent = new Intent();
        intent.setAction(ActionConstants.refreshTaskListAction);
        intent.putExtra("videotask_notify", 6);
        context.sendBroadcast(intent);
    }

    public final NotificationManager getNotifier() {
        return notifier;
    }

    public static JNIP2P getP2p() {
        return p2p;
    }

    /**
     * Performs the same steps as QuitTask but on the caller's thread; killProcess ends the
     * process, so nothing after this call runs.
     */
    public final void destroy() {
        stopAll();
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        notifier.cancelAll();
        p2p.uninit();
        dispatcher.shutdown();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public final void quitAsync() {
        Log.i(getClass().getName(), "quitAsync");
        // Posting queues the shutdown behind events already waiting on the Notify handler.
        handler.post(new QuitTask(this));
    }

    /**
     * Counts, under the tasks lock, items that report isActive and have status 1 or 5; an active
     * status 5 item counts, an active status 2 item does not.
     */
    private int countActive() {
        synchronized (tasks) {
            int i = 0;
            for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
                DownloadItem downloaditem = (DownloadItem) iterator.next();
                if (downloaditem.isActive() && (downloaditem.status == 1 || downloaditem.status == 5)) {
                    i++;
                }
            }
            return i;
        }
    }

    /**
     * Returns the list itself rather than a copy, so callers share the same list that addTask and
     * countActive lock on.
     */
    public final List getTasks() {
        return tasks;
    }

    /**
     * Calls each task's listener onSpeedChanged and changes no task status in this method.
     */
    public final void stopAll() {
        DownloadItem downloaditem;
        for (Iterator iterator = tasks.iterator(); iterator.hasNext(); getStateListener(downloaditem).onSpeedChanged(downloaditem)) {
            downloaditem = (DownloadItem) iterator.next();
        }

    }

    /**
     * True only for type 1 tasks whose VideoTask reports isFinished; every other type gives false.
     */
    private static boolean isPlayableVideo(DownloadItem downloaditem) {
        boolean flag;
        if (downloaditem.getType() == 1) {
            VideoTask videotask = downloaditem.getVideoTask();
            flag = videotask.isFinished();
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Read directly by QuitTask when it cancels notifications.
     */
    NotificationManager         notifier;
    private Context             context;
    private TaskStore           taskStore;
    private List                tasks;
    private ConnectivityManager connectivity;
    /**
     * Maps task type to its listener; filled by the constructor and read by NotifyHandler and
     * getStateListener.
     */
    static Map                  stateMap;
    static Handler              handler;
    protected static DownloadDispatcher dispatcher;
    static JNIP2P               p2p;

    static {
        // Runs once when the class loads: the Notify thread is started before NotifyHandler is
        // built on its looper, and the dispatcher is built on that handler and p2p, so every
        // TaskManager shares all three.
        stateMap = null;
        handler = null;
        dispatcher = null;
        p2p = null;
        p2p = new JNIP2P();
        HandlerThread handlerthread = new HandlerThread("Notify");
        handlerthread.start();
        handler = new NotifyHandler(handlerthread.getLooper());
        dispatcher = new DownloadDispatcher(handler, p2p);
        stateMap = new HashMap();
    }
}
