package com.baidu.net.monitor;

/**
 * 网络状态.
 */
public enum NetworkStatus {
    NotReachable,
    ReachableViaWiFi,
    ReachableViaWWAN
}
