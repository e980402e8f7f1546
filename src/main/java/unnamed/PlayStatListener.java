/*
 * Turns playback and download events into statistics uploads through StatLogManager. onEvent
 * stamps a start time in a private PlayTimer on eStartPlay. On eStopPlay it measures the elapsed
 * time, fills the shared PlayStatRecord from the remote or local media item, reports a success and
 * clears both. Remote playback failures and finished or failed download tasks are reported
 * directly. The stop case relies on a preceding start stamp.
 */
package unnamed;

import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;

import java.util.Date;

/**
 * 播放统计上报
 * 
 */
public final class PlayStatListener implements EventListener {

    /**
     * Scratch record that the stop and failure cases write into and then clear. It must be set
     * before those events arrive, because they use it without a null check.
     */
    public PlayStatRecord report;

    /**
     * Holds the start stamp between eStartPlay and eStopPlay.
     */
    private PlayTimer timer = new PlayTimer();


    @Override
    public final void onEvent(EventId id, Event event) {
        switch (id) {
            case eStartPlay:
                timer.startTime = new Date().getTime();
                timer.endTime = 0;
                break;
            case eStopPlay: {
                // 记录播放完成时间 
                MediaItem mediaItem = ((PlayFailEvent) event).videoInfo;
                timer.endTime = new Date().getTime();
                // Example: a start at 1,000 ms and a stop at 61,000 ms give 60,000 ms. A stop with
                // no start since the last reset sees startTime 0, so playTime is the whole epoch
                // time and is dropped below.
                long playTime = timer.endTime - timer.startTime; // 播放时间
                // 播放时间小于零或大于四小时的，认为是非法播放时间
                if (playTime < 0 || playTime > 4 * 60 * 60 * 1000) {
                    break;
                }
                if (!mediaItem.isLocal() && mediaItem.asVideo() != null) {
                    VideoItem2 videoInfo = mediaItem.asVideo();
                    
                    report.name = videoInfo.videoId;
                    report.path = videoInfo.pageUrl;
                    report.id = videoInfo.referer;
                    try {// 获取播放网页后缀
                        if (report.path != null && !report.path.trim().equals("")) {
                            // The extension keeps the dot: "/v/page.html" gives pos 7 and ".html".
                            // With no dot, or one only at index 0, the field keeps its prior
                            // value, which is empty after each reset.
                            int pos = report.path.lastIndexOf(".");
                            if (pos > 0) {
                                report.extension = report.path.substring(pos);
                            }
                        }
                    } catch (Exception e) {
                    }

                    report.source = VideoItem2.typeName(videoInfo.type);

                } else if (mediaItem.isLocal()) {
                    CollectItem collectInfo = mediaItem.getSource();
                    report.path = collectInfo.getPath();
                    try {// 获取播放网页后缀
                        if (report.path != null && !report.path.trim().equals("")) {
                            int pos = report.path.lastIndexOf(".");
                            if (pos > 0) {
                                report.extension = report.path.substring(pos);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Concatenation turns a null name into the text "null" rather than failing.
                    report.name = "" + collectInfo.getName();
                    report.id = collectInfo.getPath();
                    report.source = "Local";
                }
                // If the media item is neither local nor a video, the upload still happens, using
                // whatever the last reset left in the fields, which is empty.
                report.duration = playTime;
                report.startTime = timer.startTime;
                StatLogManager vtell = StatLogManager.getInstance(VideoApplication
                        .getInstance());
                vtell.reportVideoPlay(
                        VideoApplication.getInstance(), 
                        report.id, 
                        report.source, 
                        report.name, 
                        report.extension, 
                        report.path, 
                        report.startTime, 
                        report.duration, 
                        "", 
                        "succ");
                // Clearing every field keeps one play's values from leaking into the next report.
                // This matters most for extension, which is only overwritten when a dot is found.
                report.id = "";
                report.path = "";
                report.extension = "";
                report.name = "";
                report.source = "";
                report.startTime = 0;
                report.duration = 0;
                // Zeroing the timer makes a repeated stop without a fresh start fall outside the
                // four-hour limit.
                timer.startTime = 0;
                timer.endTime = 0;
            }
                break;
            case ePlayFail: {
                PlayFailEvent failEvent = (PlayFailEvent) event;
                MediaItem mediaItem = failEvent.videoInfo;
                int errorCode = failEvent.errorCode;
                // Only remote video failures are reported; local ones are ignored. The report uses
                // the current time, zero duration and the error code as text, and leaves the timer
                // untouched.
                if (!mediaItem.isLocal() && mediaItem.asVideo() != null) {
                    VideoItem2 videoInfo = mediaItem.asVideo();
                    report.name = videoInfo.videoId;
                    report.id = videoInfo.referer;
                    report.path = videoInfo.pageUrl;
                    try {// 获取播放网页后缀
                        if (report.path != null && !report.path.trim().equals("")) {
                            int pos = report.path.lastIndexOf(".");
                            if (pos > 0) {
                                report.extension = report.path.substring(pos);
                            }
                        }
                    } catch (Exception e) {
                    }

                    StatLogManager vtell = StatLogManager.getInstance(VideoApplication
                            .getInstance());
                    vtell.reportVideoPlay(VideoApplication.getInstance(), report.id, 
                            VideoItem2.typeName(videoInfo.type), report.name, report.extension,
                            report.path, System.currentTimeMillis(), 0, "" + errorCode, "fail");
                    report.id = "";
                    report.path = "";
                    report.extension = "";
                    report.name = "";
                    report.source = "";
                    report.startTime = 0;
                    report.duration = 0;
                }
            }
                break;
            case eTaskComplete: {
                DownloadItem item = ((TaskEvent) event).item;
                if (!PlayStatListener.isExcluded(item)) {
                    // 下载完成后 上报
                    StatLogManager vtell = StatLogManager.getInstance(VideoApplication.getInstance());
                    vtell.reportVideoLoad(VideoApplication.getInstance(), item.id, VideoItem2
                            .typeName(item.type), "", "", item.path, item.time, "", "succ");
                }
            }
                break;
            case eTaskError: {
                DownloadItem item = ((TaskEvent) event).item;
                if (!PlayStatListener.isExcluded(item)) {
                    // 下载失败后 上报
                    StatLogManager vtell = StatLogManager.getInstance(VideoApplication.getInstance());
                    vtell.reportVideoLoad(VideoApplication.getInstance(), item.id, VideoItem2
                            .typeName(item.type), "", "", item.path, item.time, "", "fail");
                }
            }
                break;
            default:
                break;
        }

    }

    /**
     * True only when both conditions hold: the status equals 1 and the wrapped media item is not
     * local. If either fails, the item is reported.
     */
    private static boolean isExcluded(DownloadItem item) {
        return item.getStatus() == 1
                && !item.getItem().isLocal();
    }
}
