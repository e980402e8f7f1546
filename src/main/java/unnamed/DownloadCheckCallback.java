/*
 * Result hook for the download-check request. Like DetailLoadCallback, it clears the loader's
 * loading flag. It then posts what 5 with true on success, or what 6 with the error type on
 * failure.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class DownloadCheckCallback implements RequestListener {
    final MovieDetailLoader loader;

    DownloadCheckCallback(MovieDetailLoader paramMovieDetailLoader) {
        this.loader = paramMovieDetailLoader;
    }

    @Override
    public final void onSuccess(HttpTask paramHttpTask) {
        this.loader.loading = false;
        this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 5, Boolean.valueOf(true)));
    }

    @Override
    public final void onFailure(HttpTask paramHttpTask, HttpCallBack.EXCEPTION_TYPE paramEXCEPTION_TYPE) {
        this.loader.loading = false;
        this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 6, paramEXCEPTION_TYPE));
    }
}
