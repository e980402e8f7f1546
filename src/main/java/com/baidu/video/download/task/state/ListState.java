package com.baidu.video.download.task.state;

import unnamed.DownloadItem;

/**
 * What the download list does with a task in its current mode (regular, playing, paused).
 */
public interface ListState {
    enum BatchOperate {
        eNone
    }

    void onStart(DownloadItem item);

    void onPause(DownloadItem item);

    void onRemove(DownloadItem item);

    void onFail(DownloadItem item);

    void onRetry(DownloadItem item);

    void onBatchOperate(BatchOperate operate);
}
