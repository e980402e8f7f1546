package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 网络请求队列: tasks wait in taskQueue and a few ConnectThreads take them one at a time. The
 * app has one queue, reached through RequestQueueFactory.getQueue.
 */
public final class RequestQueue {

    static final String TAG = RequestQueue.class.getSimpleName();

    private static final int THREAD_COUNT = 3;

    final Context context;
    final NetworkMonitor networkMonitor;
    /** Pending HttpTasks; also the lock the threads take them under. */
    final List<HttpTask> taskQueue = new LinkedList<HttpTask>();
    /** The worker threads; a thread that finds the queue empty leaves an unstarted one in its place. */
    final List<ConnectThread> threads = new ArrayList<ConnectThread>();

    RequestQueue(Context context) {
        this.context = context;
        this.networkMonitor = (NetworkMonitor) MonitorFactory.create(context);
        for (int i = 0; i < THREAD_COUNT; i++) {
            threads.add(new ConnectThread(this));
        }
    }

    /**
     * Whether a task can be handed to the queue (it exists).
     */
    public static boolean canSubmit(HttpTask task) {
        return task != null;
    }

    /**
     * Appends the task (once) and wakes the idle threads. Returns false for a null task.
     */
    public boolean submit(HttpTask task) {
        if (task == null) {
            return false;
        }
        synchronized (taskQueue) {
            if (!taskQueue.contains(task)) {
                taskQueue.add(task);
            }
        }
        synchronized (threads) {
            for (ConnectThread thread : new ArrayList<ConnectThread>(threads)) {
                if (thread.getState() == Thread.State.NEW) {
                    thread.start();
                }
            }
        }
        return true;
    }

    /**
     * Drops the task if it is still waiting; if a thread is running it, that request is cancelled
     * and its callback is not called.
     */
    public void cancel(HttpTask task) {
        if (task == null) {
            return;
        }
        synchronized (taskQueue) {
            taskQueue.remove(task);
        }
        synchronized (threads) {
            for (ConnectThread thread : threads) {
                if (thread.getCurrentTask() == task) {
                    thread.cancel();
                }
            }
        }
    }
}
