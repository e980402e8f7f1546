package unnamed;

import com.baidu.net.monitor.NetworkStatus;

/**
 * 网络状态监听器
 */
public interface NetworkStatusListener {

    /**
     * @param status
     *            当前的网络状态
     */
    void onStatusChanged(NetworkStatus status);
}
