/*
 * Creates threads for the manager's scheduled executor at priority 1, the lowest Java thread
 * priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class LowPriorityScheduledThreadFactory implements ThreadFactory {

    final StatLogManager owner;

    LowPriorityScheduledThreadFactory(StatLogManager manager) {
        this.owner = manager;
    }

    public final Thread newThread(Runnable aRunnable) {
        Thread thread = new Thread(aRunnable);
        thread.setPriority(1);
        return thread;
    }
}
