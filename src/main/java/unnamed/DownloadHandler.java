/*
 * Runs each dispatcher command on the worker thread against the JNIP2P engine and reports the
 * outcome through the dispatcher. Each case reads a DownloadItem from msg.obj, works on the item
 * returned by DownloadTasks.copyTask, and calls the engine with its handle. It then posts success
 * or error under an event id per operation: 10 create, 12 start, 13 stop, 11 remove, 1 query. Code
 * 7 only forwards the playing flag and posts no event.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.video.download.JNITaskCreateParam;
import com.baidu.video.download.JNITaskInfo;

final class DownloadHandler extends MessageHandler {

    final DownloadDispatcher dispatcher;

    DownloadHandler(DownloadDispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 增加任务
            case 3: {
                DownloadItem item = (DownloadItem) msg.obj;
                Log.v(dispatcher.getClass().getName(), "_start " + item.summary());
                DownloadItem current = DownloadTasks.copyTask(item);
                if (!dispatcher.p2p.exist(current.handle)) {
                    current.reset();
                    String savePath = DownloadTasks.getTaskDir(current);
                    JNITaskCreateParam param = new JNITaskCreateParam();
                    param.setSavePath(savePath);
                    param.setUrl(current.url);
                    param.setRefer(current.refer);
                    param.setFileName(current.fileName);
                    // Type 1 gives flag 2 for an unsplit source and 3 for a split one. Type 2
                    // gives 3 when the stream mode is 2, else 1. Other types keep 0.
                    int flag = 0;
                    switch (current.getType()) {
                        case 1:
                            if (!current.getVideoSource().isSplit()) {
                                Log.w(dispatcher.getClass().getName(), "StreamFile");
                                flag = 2;
                                break;
                            }
                            Log.w(dispatcher.getClass().getName(), "NormalSplit");
                            flag = 3;
                            break;
                        case 2:
                            flag = current.getStreamInfo().mode == 2 ? 3 : 1;
                            break;
                        default:
                            break;
                    }
                    param.setFlag(flag);
                    long result = dispatcher.p2p.create(param);
                    // A negative result is the engine's error code. Both create and start are
                    // reported as failed, and starting is skipped because there is no handle.
                    if (result < 0L) {
                        dispatcher.postError(10, current, (int) result);
                        dispatcher.postError(12, current, (int) result);
                        break;
                    }
                    // The handle is read back from param after create and kept on the copy for the
                    // start call below.
                    current.handle = param.getHandle();
                    dispatcher.postSuccess(10, current);
                }
                int start = dispatcher.p2p.start(current.handle);
                if (start >= 0) {
                    current.setStatus(1);
                    dispatcher.postSuccess(12, current);
                    break;
                }
                dispatcher.postError(12, current, start);
                break;
            }
            // 暂停任务
            case 4: {
                DownloadItem item = (DownloadItem) msg.obj;
                Log.v(dispatcher.getClass().getName(), "_stop " + item.summary());
                DownloadItem current = DownloadTasks.copyTask(item);
                // Stopping a task the engine does not know still succeeds and sets status 2, the
                // same as a real stop.
                if (!dispatcher.p2p.exist(current.handle)) {
                    current.setStatus(2);
                    dispatcher.postSuccess(13, current);
                    break;
                }
                int stop = dispatcher.p2p.stop(current.handle);
                if (stop >= 0) {
                    current.setStatus(2);
                    dispatcher.postSuccess(13, current);
                    break;
                }
                dispatcher.postError(13, current, stop);
                break;
            }
            // 删除任务
            case 5: {
                DownloadItem item = (DownloadItem) msg.obj;
                Log.v(dispatcher.getClass().getName(), "_remove " + item.summary());
                DownloadItem current = DownloadTasks.copyTask(item);
                // Only a known handle is deleted in the engine. Otherwise the copy is reset and
                // the removal is reported as successful, so an unknown handle is not an error
                // here.
                if (dispatcher.p2p.exist(current.handle)) {
                    int delete = dispatcher.p2p.delete(current.handle);
                    if (delete >= 0) {
                        dispatcher.postSuccess(11, current);
                    } else {
                        dispatcher.postError(11, current, delete);
                    }
                    item.handle = 0L;
                    break;
                }
                current.reset();
                dispatcher.postSuccess(11, current);
                break;
            }
            // 查询任务
            case 6: {
                DownloadItem item = (DownloadItem) msg.obj;
                Log.v(dispatcher.getClass().getName(), "_query " + item.summary());
                DownloadItem current = DownloadTasks.copyTask(item);
                // Querying an unknown handle posts an error with code -6 without calling the
                // engine's query.
                if (!dispatcher.p2p.exist(current.handle)) {
                    dispatcher.postError(1, current, -6);
                    break;
                }
                JNITaskInfo info = new JNITaskInfo();
                int query = dispatcher.p2p.query(current.handle, info);
                if (query >= 0) {
                    current.fileName = info.getFileName();
                    // 将底层状态映射为任务状态
                    int state = 2;
                    switch (info.getState()) {
                        case 1:
                            state = 4;
                            break;
                        case 3:
                        case 4:
                        case 6:
                            state = 1;
                            break;
                        case 5:
                            state = 3;
                            break;
                        default:
                            break;
                    }
                    current.setStatus(state);
                    current.setErrorCode(info.getErrorCode());
                    // Sizes, speed and the disk file list are copied from the engine's info onto
                    // the copy that the success event carries.
                    current.totalSize = info.getTotalSize();
                    current.downloadedSize = info.getDownloadedSize();
                    current.setSpeed(info.getSpeed());
                    current.diskFiles = info.getDiskFiles();
                    dispatcher.postSuccess(1, current);
                    break;
                }
                dispatcher.postError(1, current, query);
                break;
            }
            // 设置播放状态
            case 7: {
                // Uses the item from the message directly, with no copyTask, and passes only its
                // handle and playing flag to the engine.
                DownloadItem item = (DownloadItem) msg.obj;
                dispatcher.p2p.setPlaying(item.handle, item.playing);
                break;
            }
            default:
                break;
        }
    }
}
