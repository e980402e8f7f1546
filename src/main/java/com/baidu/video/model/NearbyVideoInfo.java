package com.baidu.video.model;

/**
 * A video watched at a hotspot (getuserhistory): its play url ("bdhd"), name, the page it came
 * from (site), its duration in seconds and when it was watched ("Y-M-D+h:m:s").
 */
public class NearbyVideoInfo {
    private String videoBdhd;
    private String videoName;
    private String videoSite;
    private int videoDuration;
    private String currentTime;

    public void setVideoBdhd(String videoBdhd) {
        this.videoBdhd = videoBdhd;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoSite(String videoSite) {
        this.videoSite = videoSite;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getUrl() {
        return videoBdhd;
    }

    public String getTitle() {
        return videoName;
    }

    public String getReferer() {
        return videoSite;
    }

    public int getDuration() {
        return videoDuration;
    }

    public String getUpdateTime() {
        return currentTime;
    }
}
