package com.baidu.mapapi;

/**
 * Stand-in for the maker's map SDK (not the app's code): the map's centre and zoom level, which
 * the stand-in MapView uses to place points (each level doubles the scale).
 */
public class MapController {
    private final MapView mapView;
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 12;
    int maxZoom = 18;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public int setZoom(int level) {
        zoom = Math.max(3, Math.min(maxZoom, level));
        mapView.invalidate();
        mapView.requestLayout();
        return zoom;
    }

    public void setMaxZoomLevel(int level) {
        maxZoom = level;
    }

    public void setCenter(GeoPoint point) {
        center = point;
        mapView.invalidate();
        mapView.requestLayout();
    }
}
