package com.baidu.video.push;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.baidu.android.pushservice.PushConstants;

import unnamed.AuthTokenRequest;
import unnamed.ConfigManager;
import unnamed.ConfigManagerProvider;
import unnamed.DeviceRegisterRequest;
import unnamed.PushServiceHandler;
import unnamed.PushTokenCallback;
import unnamed.RegisterPushCallback;
import unnamed.RequestQueueFactory;

/**
 * Registers the device for push messages, in two starts. At app start (ACTION_REGISTER) it asks
 * the message server for an access token (AuthTokenRequest, PushTokenCallback: message 1) and
 * binds the push service with it; the push service answers with a RECEIVE broadcast whose user id
 * PushMessageReceiver brings back (ACTION_PUSH_REGISTER, extra "user_id": message 2). The device
 * is then registered under that id with the user's push setting (DeviceRegisterRequest,
 * RegisterPushCallback), which keeps the registration in the settings and stops the service
 * (message 3), as does any failure.
 */
public class PushRegisterService extends Service {
    private static final String TAG = PushRegisterService.class.getSimpleName();
    public static final String ACTION_REGISTER = "com.baidu.video.push.action.REGISTER";
    public static final String ACTION_PUSH_REGISTER = "com.baidu.video.push.action.PUSH_REGISTER";

    private Handler handler;
    private ConfigManager preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new PushServiceHandler(this);
        preferences = (ConfigManager) ConfigManagerProvider.getConfigManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        Log.d(TAG, "onStartCommand: " + action);
        if (ACTION_REGISTER.equals(action)) {
            RequestQueueFactory.getQueue(this).submit(new AuthTokenRequest(new PushTokenCallback(this)));
        } else if (ACTION_PUSH_REGISTER.equals(action) && intent.getStringExtra("user_id") != null) {
            handler.obtainMessage(2, intent.getStringExtra("user_id")).sendToTarget();
        } else {
            handler.sendEmptyMessage(3);
        }
        return START_NOT_STICKY;
    }

    public static String getTag() {
        return TAG;
    }

    public static Handler getHandler(PushRegisterService service) {
        return service.handler;
    }

    public static ConfigManager getPreferences(PushRegisterService service) {
        return service.preferences;
    }

    /** Binds the push service with the token; its answer comes back as ACTION_PUSH_REGISTER. */
    public static void handleAccessToken(PushRegisterService service, String accessToken) {
        Log.d(TAG, "handleAccessToken");
        PushConstants.bind(service, accessToken);
    }

    /** Registers the device under the push user id, with whether the user wants push messages. */
    public static void handleRegister(PushRegisterService service, String userId) {
        Log.d(TAG, "handleRegister: " + userId);
        DeviceRegisterRequest request = new DeviceRegisterRequest(new RegisterPushCallback(service));
        request.deviceId = userId;
        request.startFlag = service.preferences.isSettingsPushEnable();
        RequestQueueFactory.getQueue(service).submit(request);
    }
}
