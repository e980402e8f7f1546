package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the maker's push SDK (not the app's code). There is no push channel here:
 * startPushService only records that it was asked for, and no message arrives by itself. A bind
 * with an access token is answered at once as the SDK answers it, with its RECEIVE broadcast to
 * the app: method "method_bind", error_msg 0 and content {"response_params": {"user_id": ...}},
 * the user id made from the token.
 */
public final class PushConstants {
    private static final String TAG = "PushConstants";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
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

    public static void bind(Context context, String accessToken) {
        String userId = "u" + Integer.toHexString(accessToken.hashCode());
        String content = "{\"response_params\":{\"user_id\":\"" + userId + "\"}}";
        Intent result = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
        result.putExtra("method", "method_bind");
        result.putExtra("error_msg", 0);
        result.putExtra("content", content.getBytes());
        context.sendBroadcast(result);
    }
}
