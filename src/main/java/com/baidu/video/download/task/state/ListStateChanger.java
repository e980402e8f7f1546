package com.baidu.video.download.task.state;

/**
 * Switches the download list between its modes.
 */
public interface ListStateChanger {
    enum Type {
        eRegular, ePlay, ePause
    }

    void setState(Type type);
}
