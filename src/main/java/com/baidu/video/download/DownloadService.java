package com.baidu.video.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

/**
 * Keeps the downloads going after the user leaves with "Keep downloading in the background"
 * (DownloadManager.startForeground): an ongoing notice while the engine still has a started or
 * queued task, checked every second; once none is left the service stops itself.
 */
public class DownloadService extends Service {
    static final int ONGOING_ID = 0x646d;
    private static final long CHECK_MS = 1000;
    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkRunning();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(ONGOING_ID, new NotificationManager(this).ongoing());
        handler.removeCallbacks(check);
        handler.post(check);
        return START_NOT_STICKY;
    }

    private void checkRunning() {
        for (VideoTask task : VideoApplication.getInstance().getDownloadManager().getAllVisible()) {
            if (task.getState() == 1 || task.getState() == 5) {
                handler.postDelayed(check, CHECK_MS);
                return;
            }
        }
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }
}
