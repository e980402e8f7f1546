/*
 * Turns the video list request result into a handler message chosen by the loader's loadType: 0
 * (refresh) maps success to what 1 and failure to what 2; 1 (load more) maps them to 3 and 4.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.net.HttpCallBack;

final class RefreshCallBack implements RequestListener {
    final VideoListLoader owner;

    RefreshCallBack(VideoListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(HttpTask paramHttpTask) {
        // loading is cleared before the message is posted, so isLoading already reads false when
        // it is handled; any other loadType posts nothing.
        owner.loading = false;
        switch (owner.loadType) {
            case 0:
                owner.handler.sendMessage(Message.obtain(owner.handler, 1));
                Log.d(VideoListLoader.TAG, "mVideosRefreshCallBack.onSuccess");
                break;
            case 1:
                owner.handler.sendMessage(Message.obtain(owner.handler, 3));
                Log.d(VideoListLoader.TAG, "mVideosLoadMoreCallBack.onSuccess=");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFailure(HttpTask paramHttpTask, HttpCallBack.EXCEPTION_TYPE paramEXCEPTION_TYPE) {
        owner.loading = false;
        switch (owner.loadType) {
            case 0:
                // The exception type travels in obj and handleMessage casts it back; it must not
                // be null, since toString is called on it.
                owner.handler.sendMessage(Message.obtain(owner.handler, 2, paramEXCEPTION_TYPE));
                Log.d(VideoListLoader.TAG, "mVideosRefreshCallBack.onException.type=" + paramEXCEPTION_TYPE.toString());
                break;
            case 1:
                owner.handler.sendMessage(Message.obtain(owner.handler, 4, paramEXCEPTION_TYPE));
                Log.d(VideoListLoader.TAG, "mVideosLoadMoreCallBack.onException.type=" + paramEXCEPTION_TYPE.toString());
                break;
            default:
                break;
        }
    }
}
