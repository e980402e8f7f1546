package com.baidu.video.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.baidu.movie.R;
import com.baidu.video.ui.PersonalDownloadActivity;

import unnamed.DownloadItem;

/**
 * The download engine's status-bar notices: one when a download finishes (telling how many still
 * run), and the ongoing one of downloads kept running in the background (DownloadService), each
 * opening the download page when tapped.
 */
public class NotificationManager {
    static final int FINISH_ID = 0x646c;
    static final String CHANNEL = "downloads";
    private final Context context;
    private final android.app.NotificationManager system;

    public NotificationManager(Context context) {
        this.context = context;
        this.system = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            system.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.download_notify_channel), android.app.NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** The last running download finished. */
    public void showDownloadFinishNotify(DownloadItem item) {
        show(context.getString(R.string.download_notify_finished, name(item)));
    }

    /** A download finished while others still run. */
    public void showDownloadFinishNotify(DownloadItem item, int running) {
        show(context.getString(R.string.download_notify_running, name(item), running));
    }

    public void cancelAll() {
        system.cancel(FINISH_ID);
    }

    private static String name(DownloadItem item) {
        return item.title.length() > 0 ? item.title : item.fileName;
    }

    /** The ongoing notice while downloads run in the background. */
    Notification ongoing() {
        return builder(context.getString(R.string.download_notify_background))
                .setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true).build();
    }

    private void show(String text) {
        system.notify(FINISH_ID, builder(text).setAutoCancel(true).build());
    }

    private Notification.Builder builder(String text) {
        Intent open = new Intent();
        open.setClass(context, PersonalDownloadActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL)
                : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pending);
        return builder;
    }
}
