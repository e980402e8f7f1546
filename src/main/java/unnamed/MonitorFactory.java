/*
 * Builds the network monitor from a Context and returns it as a Resettable.
 */
package unnamed;

import android.content.Context;

import com.baidu.net.monitor.Monitor;

/**
 * 用于创建NetworkMonitor实例
 */
public final class MonitorFactory extends NavigationServiceBase {

    /**
     * A null context yields null; otherwise the new Monitor is not kept, and the caller gets what
     * Monitor.getInstance() returns.
     */
    public static Resettable create(Context context) {
        Resettable resettable = null;
        if (context != null) {
            new Monitor(context.getApplicationContext());
            resettable = Monitor.getInstance();
        }
        return resettable;
    }
}
