/*
 * Result hook for the detail request that MovieDetailLoader submits. Both outcomes clear the
 * loader's loading flag and post a message to the loader's handler.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class DetailLoadCallback implements RequestListener {
    final MovieDetailLoader loader;

    DetailLoadCallback(MovieDetailLoader paramMovieDetailLoader) {
        this.loader = paramMovieDetailLoader;
    }

    @Override
    public final void onSuccess(HttpTask paramHttpTask) {
        this.loader.loading = false;
        // Success posts what 3 with NO_EXCEPTION, and failure posts what 4 with the error type, so
        // the handler can tell them apart by what alone.
        this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 3, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
    }

    @Override
    public final void onFailure(HttpTask paramHttpTask, HttpCallBack.EXCEPTION_TYPE paramEXCEPTION_TYPE) {
        this.loader.loading = false;
        this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 4, paramEXCEPTION_TYPE));
    }
}
