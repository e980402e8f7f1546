package com.baidu.video.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.baidu.movie.R;
import com.baidu.video.ui.WelcomeActivity;

import unnamed.JsonParser2;

/**
 * Shows a push message that PushMessageReceiver hands over (ACTION_PUSH_MESSAGE, the message's
 * JSON text in "KEY_PUSH_MESSAGE") as a notification that opens the app. The notification text
 * is the message's title and description; a text that is not such a message is dropped.
 */
public class PushMessageService extends IntentService {
    private static final String TAG = PushMessageService.class.getSimpleName();
    public static final String ACTION_PUSH_MESSAGE = "com.baidu.video.push.action.PUSH_MESSAGE";
    static final String CHANNEL = "push";

    public PushMessageService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            return;
        }
        PushMessage message;
        try {
            message = (PushMessage) new JsonParser2().parse(intent.getStringExtra("KEY_PUSH_MESSAGE"), PushMessage.class);
        } catch (RuntimeException e) {
            Log.w(TAG, "not a push message: " + e);
            return;
        }
        if (message == null || message.getMessageInfo() == null) {
            return;
        }
        PushMessage.MessageInfo info = message.getMessageInfo();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        Intent open = new Intent(this, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(info.getTitle() != null ? info.getTitle() : getString(R.string.app_name))
                .setContentText(info.getDescription())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(info.getCategory() != null ? info.getCategory().hashCode() : 0, builder.build());
    }
}
