package com.baidu.mapapi;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the maker's map SDK (not the app's code): one marker of an ItemizedOverlay.
 */
public class OverlayItem {
    private final GeoPoint point;
    private Drawable marker;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public Drawable getMarker(int stateBitset) {
        return marker;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
    }
}
