package com.baidu.video.model;

import com.baidu.location.BDLocation;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hotspots (places where nearby users watched videos) found around a position by the radar.
 * location is the position they were asked around, searchRadius the radius asked (metres; -1
 * means the whole city). requesting is set while a locate-and-load chain runs, and command says
 * whether that chain refreshes the screen (REFRESH) or only loads (LOAD).
 */
public class NearbyHotspotCollection {
    public ArrayList hotspots = new ArrayList();
    public BDLocation location;
    public int searchRadius = 5000;
    public boolean requesting = false;
    public NetRequestCommand command = NetRequestCommand.LOAD;

    public int indexOf(HotspotInfo hotspot) {
        return hotspots.indexOf(hotspot);
    }

    /**
     * Replaces the hotspots with those of a getradaruser answer ({"users": [{poi_id, latitude,
     * longitude, video_num, address}]}). Text that is not such JSON leaves them as they were.
     */
    public boolean parse(String json) {
        try {
            JSONArray users = new JSONObject(json).getJSONArray("users");
            ArrayList parsed = new ArrayList();
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                HotspotInfo hotspot = new HotspotInfo();
                hotspot.mPoiId = user.getInt("poi_id");
                hotspot.mLatitude = user.getDouble("latitude");
                hotspot.mLongitude = user.getDouble("longitude");
                hotspot.mVideoNumber = user.optInt("video_num");
                hotspot.mAddress = user.optString("address");
                parsed.add(hotspot);
            }
            hotspots.clear();
            hotspots.addAll(parsed);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** One hotspot; it travels in the intent that opens its videos, so it is Serializable. */
    public static class HotspotInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public int mPoiId;
        public double mLatitude;
        public double mLongitude;
        public int mVideoNumber;
        public String mAddress;
    }
}
