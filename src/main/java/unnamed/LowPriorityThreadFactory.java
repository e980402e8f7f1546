/*
 * Creates threads for the manager's single-thread task executor at priority 1, so log work runs
 * below normal-priority threads.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class LowPriorityThreadFactory implements ThreadFactory {

    final StatLogManager owner;

    LowPriorityThreadFactory(StatLogManager manager) {
        this.owner = manager;
    }

    public final Thread newThread(Runnable aRunnable) {
        Thread thread = new Thread(aRunnable);
        thread.setPriority(1);
        return thread;
    }
}
