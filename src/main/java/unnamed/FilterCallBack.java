/*
 * Posts what 0 to the loader's handler when the filter and order request succeeds; a failure posts
 * nothing, so the fragment's lists stay empty.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

final class FilterCallBack implements RequestListener {
    final VideoListLoader owner;

    FilterCallBack(VideoListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(HttpTask paramHttpTask) {
        owner.handler.sendEmptyMessage(0);
    }

    @Override
    public final void onFailure(HttpTask paramHttpTask, HttpCallBack.EXCEPTION_TYPE paramEXCEPTION_TYPE) {
    }
}
