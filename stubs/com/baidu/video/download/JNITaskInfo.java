/*
 * Stand-in for the native P2P download library's task report (the library itself cannot be had).
 * JNIP2P.query and JNIP2P.parseUrl fill it. state: 1 error, 2 stopped, 3 downloading, 4 connecting,
 * 5 finished.
 */
package com.baidu.video.download;

public class JNITaskInfo {
    String fileName = "";
    long totalSize = 0L;
    int state = 0;
    int errorCode = 0;
    long downloadedSize = 0L;
    int speed = 0;
    int diskFiles = 0;

    public String getFileName() { return fileName; }
    public long getTotalSize() { return totalSize; }
    public int getState() { return state; }
    public int getErrorCode() { return errorCode; }
    public long getDownloadedSize() { return downloadedSize; }
    public int getSpeed() { return speed; }
    public int getDiskFiles() { return diskFiles; }
}
