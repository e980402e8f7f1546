package com.baidu.video.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * The "VS" push service, started at app start when the server and the user allow it
 * (VsPushLauncher). Its message handling comes with the push job, so for now a start request is
 * logged and the service stops.
 */
public class VSPushService extends Service {
    private static final String TAG = VSPushService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
