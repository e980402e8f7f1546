package com.baidu.location;

/**
 * Stand-in for the maker's location SDK (not the app's code): told of each position fix.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
