package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class DownloadRequestCallback implements RequestListener {
    final DownloadRequester controller;

    DownloadRequestCallback(DownloadRequester controller) {
        this.controller = controller;
    }

    /**
     * Success posts message 1 and failure posts message 2 to the controller's handler. The
     * exception type is not passed on.
     */
    @Override
    public final void onSuccess(HttpTask httpTask) {
        controller.handler.sendMessage(Message.obtain(controller.handler, 1));
    }

    @Override
    public final void onFailure(HttpTask httpTask,
            EXCEPTION_TYPE exceptiontype) {
        controller.handler.sendMessage(Message.obtain(controller.handler, 2));
    }

}
