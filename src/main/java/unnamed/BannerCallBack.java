/*
 * Relays the banner request result to VideoListLoader's handler: success posts what 5, failure
 * posts what 6 with the exception type as obj, the codes VideoListFragment.handleMessage sends to
 * updateBannerView.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class BannerCallBack implements RequestListener {
    final VideoListLoader owner;

    BannerCallBack(VideoListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(HttpTask paramHttpTask) {
        owner.handler.sendEmptyMessage(5);
    }

    @Override
    public final void onFailure(HttpTask paramHttpTask, HttpCallBack.EXCEPTION_TYPE paramEXCEPTION_TYPE) {
        Message localMessage = new Message();
        localMessage.what = 6;
        localMessage.obj = paramEXCEPTION_TYPE;
        owner.handler.sendMessage(localMessage);
    }
}
