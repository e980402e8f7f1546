package unnamed;

import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A download found through its page (type 2). The visible task holds the page; once the play url is
 * known a child task with that url does the transfer into the same folder (DownloadTasks.createChildTask).
 */
public class SegmentedTask extends DownloadItem {
    public SegmentedTask parent = null;
    public SegmentedTask child = null;
    public int partCount = 0;
    public String extra = "";
    private final List parts = new ArrayList();

    public SegmentedTask() {
        super(2);
    }

    public SegmentedTask(VideoTask task) {
        super(2, task);
        partCount = task.getPartCount();
    }

    public List getParts() {
        return parts;
    }

    @Override
    public boolean isActive() {
        return parent == null;
    }

    @Override
    public void copyFrom(DownloadItem o) {
        super.copyFrom(o);
        SegmentedTask s = o.asSegmented();
        if (s != null) {
            parent = s.parent;
            child = s.child;
            partCount = s.partCount;
            extra = s.extra;
        }
    }
}
