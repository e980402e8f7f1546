/*
 * Finds log files left in the log directory on external storage and queues an upload task for each
 * one through the manager's addTask. It then removes itself from the shared taskQueue. If the
 * directory is missing, it creates it and returns, because there is nothing to upload yet. Without
 * external storage it does nothing.
 */
package unnamed;

import android.util.Log;

import java.io.File;

final class LogFileScanTask implements Runnable {

    final StatLogManager owner;

    public LogFileScanTask(StatLogManager manager) {
        this.owner = manager;
    }

    public final void run() {
        if (DeviceInfo.isExternalStorageAvailable()) {
            File dir = new File(StoragePaths.logDir);
            if (!dir.exists() || !dir.isDirectory()) {
                // 目录不存在
                dir.mkdirs();
                return;
            }
            File dataFiles[] = dir.listFiles(new LogFileFilter());
            final int fileCount = dataFiles.length;
            Log.d(StatLogManager.TAG, "file num:" + fileCount);
            for (int i = 0; i < fileCount; i++) {
                File file = dataFiles[i];
                final String filePath = file.getAbsolutePath();
                // Files with a .dat ending are deleted rather than queued for upload.
                if (filePath.endsWith(".dat")) {
                    file.delete();
                    continue;
                }
                final LogUploadTask logz = new LogUploadTask(owner, filePath);
                Log.d(StatLogManager.TAG, "file NO:" + i);
                owner.addTask(logz);
            }

            // Takes this finished scan out of taskQueue; otherwise onStatusChanged would submit it
            // again when the network returns.
            synchronized (owner.taskQueue) {
                int i;
                for (i = 0; i < owner.taskQueue.size(); i++) {
                    Runnable r = (Runnable) owner.taskQueue.get(i);
                    if (r.equals(this)) {
                        owner.taskQueue.remove(i);
                        break;
                    }
                }
            }
        }
    }
}
