package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's push SDK (not the app's code): the app starts the SDK's push service at
 * start-up; here there is no push channel, so starting it only records that it was asked for.
 */
public final class PushConstants {
    private static final String TAG = "PushConstants";
    private static volatile boolean started = false;

    private PushConstants() {
    }

    public static void startPushService(Context context) {
        started = true;
        Log.d(TAG, "push service started (stand-in: no messages arrive)");
    }

    public static boolean isStarted() {
        return started;
    }
}
