package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.video.model.NearbyHotspotCollection;

/**
 * Distances on the earth's surface (great circle, mean radius), in metres.
 */
final class DistanceUtil {
    private static final double EARTH_RADIUS = 6371000.0;

    private DistanceUtil() {
    }

    static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    static double getDistance(BDLocation location, NearbyHotspotCollection.HotspotInfo hotspot) {
        return getDistance(location.getLatitude(), location.getLongitude(), hotspot.mLatitude, hotspot.mLongitude);
    }
}
