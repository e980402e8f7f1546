package unnamed;

import com.baidu.net.monitor.NetworkStatus;

/**
 * 网络状态监听器.
 */
public interface NetworkMonitor extends Resettable {

    /**
     * 网络是否连接可用。
     */
    boolean isConnected();
    
    /**
     * 当前网络是否有效可用
     * @return  true:当前网络是连接的且可用；false:当前网络断开或不可用
     */
    boolean isAvailable();
    
    /**
     * 获取当前网络状态
     */
    NetworkStatus getNetworkStatus();
    
    /**
     * 注册网络监听器
     */
    boolean registerListener(NetworkStatusListener l);
    
    /**
     * 取消网络监听器
     */
    boolean unregisterListener(NetworkStatusListener l);
}
