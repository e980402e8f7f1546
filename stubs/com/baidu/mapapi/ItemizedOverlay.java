package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's map SDK (not the app's code): a layer of markers. populate() takes the
 * items from createItem; draw() paints each marker at its point (the marker's bounds are relative
 * to the point, see boundCenterBottom); a tap on the map hits the topmost marker whose bounds hold
 * it and calls onTap(index).
 */
public abstract class ItemizedOverlay {
    private final Drawable defaultMarker;
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    protected abstract OverlayItem createItem(int index);

    public abstract int size();

    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    public final OverlayItem getItem(int index) {
        return items.get(index);
    }

    /** Places the marker so that the middle of its bottom edge is on the point. */
    public static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        int height = marker.getIntrinsicHeight();
        marker.setBounds(-width / 2, -height, width - width / 2, 0);
        return marker;
    }

    private Drawable markerOf(OverlayItem item) {
        Drawable marker = item.getMarker(0);
        return marker != null ? marker : defaultMarker;
    }

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        for (OverlayItem item : items) {
            Drawable marker = markerOf(item);
            if (marker == null) {
                continue;
            }
            Point point = mapView.toPixels(item.getPoint());
            canvas.save();
            canvas.translate(point.x, point.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        Point tap = mapView.toPixels(point);
        for (int i = items.size() - 1; i >= 0; i--) {
            Drawable marker = markerOf(items.get(i));
            if (marker == null) {
                continue;
            }
            Point at = mapView.toPixels(items.get(i).getPoint());
            Rect bounds = new Rect(marker.getBounds());
            bounds.offset(at.x, at.y);
            if (bounds.contains(tap.x, tap.y)) {
                return onTap(i);
            }
        }
        return false;
    }
}
