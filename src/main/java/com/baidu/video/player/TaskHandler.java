package com.baidu.video.player;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

import unnamed.StringUtils;
import unnamed.TaskCallback;
import unnamed.VideoItem2;

/**
 * The player's link to the download engine for the video being played. setVideo looks the video's
 * download up by its key (the referer page, else the play url): a finished download is played from
 * its file (a Local state), an unfinished one plays streamed while the download goes on (Part),
 * and a video without a download streams (Stream). A downloaded file is handed to the session at
 * once; a stream the session resolves and plays itself, and start() then resumes a part download. The small-site states belong
 * to streaming through the P2P engine, which the P2P stand-in (stubs/com/baidu/video/download) does
 * not provide, so setVideo does not choose them.
 */
public final class TaskHandler {
    public enum State {
        BigSiteStream, BigSitePart, BigSiteLocal, SmallSiteStream, SmallSitePart, SmallSiteLocal
    }

    public State state = State.BigSiteStream;
    /** The video's download, null when it has none. */
    public VideoTask task = null;
    /** What start() acts on; the session clears it when it plays a cloud url instead. */
    public VideoTask pendingTask = null;
    public TaskCallback callback = null;
    /** The playing video's length as the engine reported it. */
    int duration = 0;

    public TaskHandler(TaskCallback callback) {
        this.callback = callback;
    }

    public void setVideo(VideoItem2 video) {
        String key = StringUtils.isEmpty(video.referer) ? video.pageUrl : video.referer;
        task = StringUtils.isEmpty(key) ? null
                : VideoApplication.getInstance().getDownloadManager().find(key);
        pendingTask = null;
        if (task == null) {
            state = State.BigSiteStream;
        } else if (task.isFinished()) {
            state = State.BigSiteLocal;
            startPlay(task.getSavePath() + task.getFileName());
        } else {
            state = State.BigSitePart;
            pendingTask = task;
        }
    }

    /** The session is playing the stream: a part download goes on meanwhile. */
    public void start() {
        if (pendingTask != null) {
            VideoApplication.getInstance().getDownloadManager().start(pendingTask);
        }
    }

    public void stop() {
        pendingTask = null;
    }

    /** Hands a playable url to the session (status 0: ready to play). */
    public void startPlay(String url) {
        if (callback != null) {
            callback.showStatus(url, 0);
        }
    }

    public void notifyDuration(int duration) {
        this.duration = duration;
    }
}
