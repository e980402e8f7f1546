/*
 * Broadcast receiver that asks its Monitor for the current network status and stores it through
 * Monitor's static setter only when it differs from the stored one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.net.monitor.Monitor;
import com.baidu.net.monitor.NetworkStatus;

/**
 * 受系统的广播触发更新网络状态
 */
public final class NetworkReceiver extends BroadcastReceiver {

    final Monitor monitor;

    private NetworkReceiver(Monitor monitor) {
        this.monitor = monitor;
    }

    /**
     * The byte argument is not used.
     */
    public NetworkReceiver(Monitor monitor, byte w) {
        this(monitor);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // The intent is ignored; the status is read fresh from the monitor and compared by
        // reference.
        NetworkStatus newNetworkStatus = monitor.getNetworkStatus();
        if (Monitor.getStatus(monitor) != newNetworkStatus) {
            Monitor.setStatus(monitor, newNetworkStatus);
        }
    }
}
