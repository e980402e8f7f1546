/*
 * Holds the task list shared with the fragment and the download manager used by the background
 * tasks that read it; refreshTasks starts a RefreshTasksTask, which later posts message 0.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;

import java.util.LinkedList;
import java.util.List;

public final class DownloadingController extends BaseController {
    List tasks = new LinkedList();
    DownloadManager downloadManager = null;

    DownloadingController(Context context, Handler handler, List list) {
        super(context, handler);
        this.context = context;
        tasks = list;
        downloadManager = VideoApplication.getInstance().getDownloadManager();
    }

    public final void refreshTasks() {
        new RefreshTasksTask(this).start();
    }
}
