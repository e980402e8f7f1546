/*
 * Turns download commands into messages for a DownloadHandler on its own "Download" background
 * thread, so the JNIP2P calls never run on the caller's thread. start, stop, remove and query send
 * codes 3 to 6, which the handler's switch matches. Results come back through postSuccess and
 * postError, which send a DownloadEvent to the UI handler with what 0.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baidu.video.download.JNIP2P;

final class DownloadDispatcher {

    JNIP2P p2p = null;
    final MessageHandler worker;
    private Handler uiHandler = null;

    public DownloadDispatcher(Handler uiHandler, JNIP2P p2p) {
        this.p2p = p2p;
        this.uiHandler = uiHandler;

        HandlerThread handlerThread = new HandlerThread("Download");
        handlerThread.start();
        // The handler uses this thread's looper, so commands are handled one at a time in the
        // order they were sent.
        this.worker = new DownloadHandler(this, handlerThread.getLooper());
    }

    /**
     * 开始
     */
    public final void start(DownloadItem task) {
        Log.d(getClass().getName(), "start " + task);
        worker.sendMessage(worker.obtainMessage(3, task));
    }

    /**
     * 停止
     */
    public final void stop(DownloadItem task) {
        Log.d(getClass().getName(), "stop " + task);
        worker.sendMessage(worker.obtainMessage(4, task));
    }

    /**
     * 删除
     */
    public final void remove(DownloadItem task) {
        Log.d(getClass().getName(), "remove " + task);
        worker.sendMessage(worker.obtainMessage(5, task));
    }

    /**
     * 查询
     */
    public final void query(DownloadItem task) {
        Log.d(getClass().getName(), "query " + task);
        worker.sendMessage(worker.obtainMessage(6, task));
    }

    final void postSuccess(int eventId, DownloadItem task) {
        Log.d(getClass().getName(), "postSuccess eventId : " + eventId + " " + task.summary());
        // An error code of 0 marks success; postError carries the engine's failure code instead.
        uiHandler.sendMessage(uiHandler.obtainMessage(0, new DownloadEvent(task, eventId, 0)));
    }

    final void postError(int eventId, DownloadItem task, int errorCode) {
        Log.d(getClass().getName(), "postError eventId : " + eventId + " errorCode : " + errorCode
                + " " + task.summary());
        uiHandler.sendMessage(uiHandler.obtainMessage(0, new DownloadEvent(task, eventId, errorCode)));
    }

    public final void shutdown() {
        worker.removeAll();
        worker.handler.getLooper().quit();
    }
}
