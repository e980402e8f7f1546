package com.baidu.net.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkMonitor;
import unnamed.NetworkReceiver;
import unnamed.NetworkStatusListener;

/**
 * 网络状态监听器的实现: reads the state from ConnectivityManager and tells the registered
 * listeners when a connectivity broadcast changes it.
 */
public class Monitor implements NetworkMonitor {

    private static Monitor instance = null;

    private final Context context;
    private NetworkStatus status;
    private NetworkReceiver receiver = null;
    private final List<NetworkStatusListener> listeners = new ArrayList<NetworkStatusListener>();

    /**
     * The first monitor built becomes the shared one and listens for connectivity broadcasts; a
     * later one does not replace it.
     */
    public Monitor(Context context) {
        this.context = context;
        this.status = getNetworkStatus();
        synchronized (Monitor.class) {
            if (instance == null) {
                instance = this;
                receiver = new NetworkReceiver(this, (byte) 0);
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
    }

    public static synchronized Monitor getInstance() {
        return instance;
    }

    public static NetworkStatus getStatus(Monitor monitor) {
        return monitor.status;
    }

    /**
     * Stores the new status and tells every listener.
     */
    public static void setStatus(Monitor monitor, NetworkStatus status) {
        monitor.status = status;
        List<NetworkStatusListener> copy;
        synchronized (monitor.listeners) {
            copy = new ArrayList<NetworkStatusListener>(monitor.listeners);
        }
        for (NetworkStatusListener l : copy) {
            l.onStatusChanged(status);
        }
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @Override
    public boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    @Override
    public boolean isAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.isAvailable();
    }

    @Override
    public NetworkStatus getNetworkStatus() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NotReachable;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI
                ? NetworkStatus.ReachableViaWiFi : NetworkStatus.ReachableViaWWAN;
    }

    @Override
    public boolean registerListener(NetworkStatusListener l) {
        synchronized (listeners) {
            return !listeners.contains(l) && listeners.add(l);
        }
    }

    @Override
    public boolean unregisterListener(NetworkStatusListener l) {
        synchronized (listeners) {
            return listeners.remove(l);
        }
    }

    @Override
    public void reset() {
        synchronized (Monitor.class) {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
            if (instance == this) {
                instance = null;
            }
        }
    }
}
