package unnamed;

import com.baidu.video.download.task.VideoTask;

/**
 * One download as the engine keeps it (TaskManager's list, TaskStore, the DownloadEvent
 * snapshots). status: 1 started, 2 stopped, 3 completed, 4 error, 5 queued.
 */
public abstract class DownloadItem {
    public String title = "";
    public String url = "";
    public String pageUrl = "";
    public String refer = "";
    public String folderName = "";
    public String fileName = "";
    public int videoType = -1;
    public int type = 0;
    public int status = 2;
    public String taskType = "";
    public String localPath = "";
    public String ownerName = "";
    public String coverUrl = "";
    public String originUrl = "";
    public long downloadedSize = 0L;
    public long totalSize = 0L;
    public long createTime = 0L;
    public int progress = 0;
    public long startTime = 0L;
    public int errorCode = 0;
    public int speed = 0;
    public long handle = 0L;
    public boolean playing = false;
    public int diskFiles = 0;
    public boolean broadcastEnabled = true;
    public String videoName = "";
    public int duration = 0;
    public String taskName = "";
    final StreamInfo streamInfo = new StreamInfo();
    final VideoSource videoSource = new VideoSource();

    /** How the stream is cut (mode 2: segmented stream); read when the native task is created. */
    static final class StreamInfo {
        int mode = 0;
    }

    /** Whether a single-file source comes in split parts; read when the native task is created. */
    static final class VideoSource {
        boolean split = false;

        boolean isSplit() {
            return split;
        }
    }

    DownloadItem(int type) {
        this.type = type;
    }

    /** Reads back what DownloadTasks.convertToVideoTask wrote (the same field for field mapping). */
    DownloadItem(int type, VideoTask task) {
        this(type);
        taskType = task.getVideoId();
        title = task.getName();
        videoType = task.getVideoType();
        pageUrl = task.getReferer();
        refer = task.getReferer();
        url = task.getUrl();
        status = task.getState();
        localPath = task.getAlbumId();
        ownerName = task.getImageUrl();
        coverUrl = task.getAlbumName();
        originUrl = task.getEpisode();
        downloadedSize = task.getDownloadedSize();
        totalSize = task.getTotalSize();
        createTime = task.getCreateTime();
        progress = task.getProgress();
        fileName = task.getFileName();
        folderName = task.getFolderName();
        errorCode = task.getErrorCode();
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return pageUrl.length() > 0 ? pageUrl : url;
    }

    public boolean isSameTask(DownloadItem other) {
        return other != null && getKey().equalsIgnoreCase(other.getKey());
    }

    /** A task the user sees and counts; a segmented task's child is not one. */
    public boolean isActive() {
        return true;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Forgets the native task, before a new one is created for this item. */
    public void reset() {
        handle = 0L;
        speed = 0;
        errorCode = 0;
    }

    VideoSource getVideoSource() {
        return videoSource;
    }

    StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public VideoTask getVideoTask() {
        return DownloadTasks.convertToVideoTask(this);
    }

    public SegmentedTask asSegmented() {
        return this instanceof SegmentedTask ? (SegmentedTask) this : null;
    }

    public SingleTask asSingle() {
        return this instanceof SingleTask ? (SingleTask) this : null;
    }

    public void copyFrom(DownloadItem o) {
        title = o.title;
        url = o.url;
        pageUrl = o.pageUrl;
        refer = o.refer;
        folderName = o.folderName;
        fileName = o.fileName;
        videoType = o.videoType;
        type = o.type;
        status = o.status;
        taskType = o.taskType;
        localPath = o.localPath;
        ownerName = o.ownerName;
        coverUrl = o.coverUrl;
        originUrl = o.originUrl;
        downloadedSize = o.downloadedSize;
        totalSize = o.totalSize;
        createTime = o.createTime;
        progress = o.progress;
        startTime = o.startTime;
        errorCode = o.errorCode;
        speed = o.speed;
        handle = o.handle;
        playing = o.playing;
        diskFiles = o.diskFiles;
        broadcastEnabled = o.broadcastEnabled;
        videoName = o.videoName;
        duration = o.duration;
        taskName = o.taskName;
        streamInfo.mode = o.streamInfo.mode;
        videoSource.split = o.videoSource.split;
    }

    public String summary() {
        return "[" + type + " " + status + " " + title + " " + getKey() + " " + downloadedSize + "/" + totalSize
                + " h=" + handle + "]";
    }

    @Override
    public String toString() {
        return summary();
    }
}
