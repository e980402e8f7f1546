package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.net.HttpCallBack;
import com.baidu.video.model.NearbyHotspotCollection;

/**
 * The radar's locating and hotspot loading for NearbyFragment, which sets its preferences and
 * location client. Results go to the fragment's handler: 0 locating started, 1 located (from
 * LocationReceiver), 2 the timeout check 5 s after a start, 3 locating failed; 5 hotspots
 * loaded, 6 the answer was unusable, 7 the network failed.
 */
final class LocationHelper implements RequestListener {
    final Context context;
    final Handler handler;
    PreferenceStore preferences;
    LocationClient locationClient;
    BDLocation location;
    int retryCount = 0;
    boolean locating = false;
    private NearbyUsersRequest request;

    LocationHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    void requestLocation() {
        locating = true;
        locationClient.start();
        locationClient.requestLocation();
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessageDelayed(2, 5000L);
    }

    void stopLocation() {
        locating = false;
        locationClient.stop();
    }

    /** Asks for the hotspots around the located position within the collection's radius. */
    void requestHotspots(NearbyHotspotCollection collection) {
        collection.location = location;
        RequestQueue queue = RequestQueueFactory.getQueue(context);
        if (RequestQueue.canSubmit(request)) {
            queue.cancel(request);
        }
        request = new NearbyUsersRequest(this, collection);
        queue.submit(request);
    }

    @Override
    public void onSuccess(HttpTask task) {
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onFailure(HttpTask task, HttpCallBack.EXCEPTION_TYPE type) {
        handler.sendEmptyMessage(type == HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION ? 7 : 6);
    }
}
