/*
 * Shutdown posted by quitAsync to the Notify handler: it stops tasks, clears and quits that
 * looper, cancels notifications, releases p2p and the dispatcher, then kills the process.
 */
package unnamed;

final class QuitTask implements Runnable {
    final TaskManager manager;

    QuitTask(TaskManager manager1) {
        manager = manager1;
    }

    @Override
    public final void run() {
        manager.stopAll();
        TaskManager.handler.removeCallbacksAndMessages(null);
        TaskManager.handler.getLooper().quit();
        manager.notifier.cancelAll();
        TaskManager.p2p.uninit();
        TaskManager.dispatcher.shutdown();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
