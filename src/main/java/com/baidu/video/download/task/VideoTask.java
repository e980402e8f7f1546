package com.baidu.video.download.task;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StoragePaths;
import unnamed.VideoTaskCreator;

/**
 * The app-side view of one download: what the pages list, start, stop and play, and what the engine
 * broadcasts as the "videotask" extra. DownloadTasks.convertToVideoTask builds it from a DownloadItem,
 * and the DownloadItem constructors read it back field for field.
 */
public class VideoTask implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VideoTaskCreator();

    private String videoId = "";
    private String title = "";
    private int videoType = -1;
    // setPageUrl takes the page the video is on (the item's referer), setUrl the play url
    // (the item's pageUrl); getReferer and getPageUrl give them back under the item's names.
    private String referer = "";
    private String url = "";
    private String episode = "";
    private String albumId = "";
    private String albumTitle = "";
    private String imageUrl = "";
    private int status = 0;
    private long downloadedSize = 0L;
    private long totalSize = 0L;
    private long createTime = 0L;
    private int progress = 0;
    private String fileName = "";
    private String folderName = "";
    private long startTime = 0L;
    private int errorCode = 0;
    private int partCount = 0;
    private int speed = 0;

    public VideoTask() {
    }

    public VideoTask(Parcel in, byte unused) {
        videoId = in.readString();
        title = in.readString();
        videoType = in.readInt();
        referer = in.readString();
        url = in.readString();
        episode = in.readString();
        albumId = in.readString();
        albumTitle = in.readString();
        imageUrl = in.readString();
        status = in.readInt();
        downloadedSize = in.readLong();
        totalSize = in.readLong();
        createTime = in.readLong();
        progress = in.readInt();
        fileName = in.readString();
        folderName = in.readString();
        startTime = in.readLong();
        errorCode = in.readInt();
        partCount = in.readInt();
        speed = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(videoId);
        out.writeString(title);
        out.writeInt(videoType);
        out.writeString(referer);
        out.writeString(url);
        out.writeString(episode);
        out.writeString(albumId);
        out.writeString(albumTitle);
        out.writeString(imageUrl);
        out.writeInt(status);
        out.writeLong(downloadedSize);
        out.writeLong(totalSize);
        out.writeLong(createTime);
        out.writeInt(progress);
        out.writeString(fileName);
        out.writeString(folderName);
        out.writeLong(startTime);
        out.writeInt(errorCode);
        out.writeInt(partCount);
        out.writeInt(speed);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** Same rule as DownloadItem.getKey: the page when there is one, else the url. */
    public String getKey() {
        return referer.length() > 0 ? referer : url;
    }

    public String getName() { return title; }
    public String getReferer() { return referer; }
    public String getPageUrl() { return url; }
    public String getUrl() { return url; }
    public int getVideoType() { return videoType; }
    public String getVideoId() { return videoId; }
    public String getEpisode() { return episode; }
    public String getAlbumId() { return albumId; }
    public String getAlbumName() { return albumTitle; }
    public String getImageUrl() { return imageUrl; }
    public int getState() { return status; }
    public long getDownloadedSize() { return downloadedSize; }
    public long getTotalSize() { return totalSize; }
    public long getCreateTime() { return createTime; }
    public int getProgress() { return progress; }
    public String getFileName() { return fileName; }
    public String getFolderName() { return folderName; }
    public int getErrorCode() { return errorCode; }
    public int getPartCount() { return partCount; }
    public int getSpeed() { return speed; }
    public boolean isFinished() { return status == 3; }

    /** The folder the engine writes this task's file into, ending in "/". */
    public String getSavePath() {
        return StoragePaths.externalFileDir + folderName + "/";
    }

    public void setVideoId(String v) { videoId = text(v); }
    public void setTitle(String v) { title = text(v); }
    public void setVideoType(int v) { videoType = v; }
    public void setPageUrl(String v) { referer = text(v); }
    public void setUrl(String v) { url = text(v); }
    public void setEpisode(String v) { episode = text(v); }
    public void setAlbumId(String v) { albumId = text(v); }
    public void setAlbumTitle(String v) { albumTitle = text(v); }
    public void setImageUrl(String v) { imageUrl = text(v); }
    public void setStatus(int v) { status = v; }
    public void setDownloadedSize(long v) { downloadedSize = v; }
    public void setTotalSize(long v) { totalSize = v; }
    public void setCreateTime(long v) { createTime = v; }
    public void setProgress(int v) { progress = v; }
    public void setFileName(String v) { fileName = text(v); }
    public void setFolderName(String v) { folderName = text(v); }
    public void setStartTime(long v) { startTime = v; }
    public void setErrorCode(int v) { errorCode = v; }
    public void setPartCount(int v) { partCount = v; }
    public void setSpeed(int v) { speed = v; }
}
