/*
 * Stand-in for the native P2P download library's task-creation parameters (the library itself
 * cannot be had). Only the members the engine calls; see JNIP2P.
 */
package com.baidu.video.download;

public class JNITaskCreateParam {
    String savePath = "";
    String url = "";
    String refer = "";
    String fileName = "";
    int flag = 0;
    long handle = 0L;

    public void setSavePath(String savePath) { this.savePath = savePath; }
    public void setUrl(String url) { this.url = url; }
    public void setRefer(String refer) { this.refer = refer; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setFlag(int flag) { this.flag = flag; }
    public long getHandle() { return handle; }
}
