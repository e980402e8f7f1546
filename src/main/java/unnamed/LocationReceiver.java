package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * The radar's location listener. A fix (GPS 61 or network 161) is kept as the latest known
 * position in the preferences; the first fix of a request becomes the helper's location and sends
 * message 1. A failed fix during a request sends message 3.
 */
final class LocationReceiver implements BDLocationListener {
    final LocationHelper helper;

    LocationReceiver(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        if (location.getLocType() == 61 || location.getLocType() == 161) {
            helper.preferences.putString("latest_location_latitude", String.valueOf(location.getLatitude()));
            helper.preferences.putString("latest_location_longitude", String.valueOf(location.getLongitude()));
            helper.preferences.putString("latest_location_addr", location.getAddrStr());
            helper.preferences.commit();
            if (helper.locating) {
                helper.locating = false;
                helper.location = location;
                helper.handler.sendEmptyMessage(1);
            }
        } else if (helper.locating) {
            helper.locating = false;
            helper.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
