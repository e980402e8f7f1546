/*
 * Loads the video list for one hotspot at a time. Each loadHotspot call cancels the pending
 * request and submits a new one, and HotspotCallback posts its result to the handler given at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.video.model.NearbyHotspotCollection;

public final class NearbyHotspotLoader extends BaseController {
    Handler handler3 = null;
    NearbyHotspotRequest hotspotTask = null;
    private RequestListener callback = null;
    private RequestQueue taskManager = null;

    public NearbyHotspotLoader(Context context, Handler handler) {
        super(context, handler);
        handler3 = handler;
        callback = new HotspotCallback(this);
        taskManager = RequestQueueFactory.getQueue(this.context);
    }

    /**
    * 加载指定热点附近的视频列表，并取消之前的请求
    */
    public final void loadHotspot(NearbyHotspotCollection.HotspotInfo hotspot) {
        // Cancelling first leaves only the latest hotspot's request in the queue.
        if (RequestQueue.canSubmit(hotspotTask)) taskManager.cancel(hotspotTask);
        // The request is stored so HotspotCallback can read its hotspot and videos.
        hotspotTask = new NearbyHotspotRequest(callback, hotspot);
        if (RequestQueue.canSubmit(hotspotTask)) taskManager.submit(hotspotTask);
    }
}
