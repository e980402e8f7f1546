package com.baidu.mapapi;

/**
 * Stand-in for the maker's map SDK (not the app's code): told of the map engine's network and
 * permission errors. This stand-in has no engine that reports any.
 */
public interface MKGeneralListener {
    void onGetNetworkState(int errorCode);

    void onGetPermissionState(int errorCode);
}
