package com.baidu.video.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Registers the device for push messages. The app starts it at every start (StartupInitTask,
 * ACTION_REGISTER); the registration steps themselves come with the push job, so for now each
 * start request is logged and the service stops.
 */
public class PushRegisterService extends Service {
    private static final String TAG = PushRegisterService.class.getSimpleName();
    public static final String ACTION_REGISTER = "com.baidu.video.push.action.REGISTER";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: " + (intent == null ? null : intent.getAction()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
