package unnamed;

import com.baidu.video.download.task.VideoTask;

/** A download of one direct file url (type 1). */
public class SingleTask extends DownloadItem {
    public SingleTask() {
        super(1);
    }

    public SingleTask(VideoTask task) {
        super(1, task);
    }
}
