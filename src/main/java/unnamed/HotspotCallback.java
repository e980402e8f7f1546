/*
 * Turns the result of a hotspot request into a handler message. Message 0 carries the hotspot's
 * poi id in arg1 and its video list in obj; message 1 signals failure.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class HotspotCallback implements RequestListener {
    final NearbyHotspotLoader loader;

    HotspotCallback(NearbyHotspotLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(HttpTask task) {
        Message m = new Message();
        m.what = 0;
        // Reads the loader's current request rather than the task argument.
        m.arg1 = loader.hotspotTask.hotspot.mPoiId;
        m.obj = loader.hotspotTask.videos;
        loader.handler3.sendMessage(m);
    }

    @Override
    public final void onFailure(HttpTask task, HttpCallBack.EXCEPTION_TYPE error) {
        Message m = new Message();
        m.what = 1;
        loader.handler3.sendMessage(m);
    }
}
