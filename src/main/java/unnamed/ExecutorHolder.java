/*
 * Process-wide holder, created eagerly, that hands out one lazily created single-thread executor,
 * so tasks submitted through it run one at a time in submission order.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stores singleton Executor instances so that threads inside them can be reused.
 *
 */
public final class ExecutorHolder {

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so concurrent first calls create only one executor.
     */
    public final synchronized Executor getSingleThreadExecutor(){
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutor;
    }

    private static ExecutorHolder INSTANCE = new ExecutorHolder();
    /*
    Singletons
    */
    private Executor singleThreadExecutor = null;

    private Executor defaultExecutor = null;

}
