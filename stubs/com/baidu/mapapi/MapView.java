package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's map SDK (not the app's code). There are no map tiles: the view is a
 * plain background on which the overlays draw their markers. Points are placed by a flat
 * projection around the controller's centre (256 pixels span 360 degrees at level 0, and each
 * zoom level doubles that). Child views added with MapView.LayoutParams sit at their point; a tap
 * goes to the overlays, topmost first.
 */
public class MapView extends ViewGroup {
    private final MapController controller = new MapController(this);
    private final List<ItemizedOverlay> overlays = new ArrayList<ItemizedOverlay>();
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    public MapController getController() {
        return controller;
    }

    public List<ItemizedOverlay> getOverlays() {
        return overlays;
    }

    public void setDrawOverlayWhenZooming(boolean draw) {
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    public void setDragMode(int mode) {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    private double pixelsPerDegree() {
        return 256.0 * Math.pow(2, controller.zoom) / 360.0;
    }

    /** The view position of a point. */
    public Point toPixels(GeoPoint point) {
        double scale = pixelsPerDegree() / 1E6;
        int x = getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - controller.center.getLongitudeE6()) * scale);
        int y = getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - controller.center.getLatitudeE6()) * scale);
        return new Point(x, y);
    }

    /** The point at a view position. */
    public GeoPoint fromPixels(int x, int y) {
        double scale = 1E6 / pixelsPerDegree();
        return new GeoPoint(controller.center.getLatitudeE6() - (int) Math.round((y - getHeight() / 2) * scale),
                controller.center.getLongitudeE6() + (int) Math.round((x - getWidth() / 2) * scale));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int x = 0;
            int y = 0;
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                Point at = params.point == null ? new Point(0, 0) : toPixels(params.point);
                x = at.x + params.x - width / 2;
                y = at.y + params.y;
                if ((params.alignment & 0x70) == 0x50) {
                    y -= height;
                }
            }
            child.layout(x, y, x + width, y + height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemizedOverlay overlay : new ArrayList<ItemizedOverlay>(overlays)) {
            overlay.draw(canvas, this, false);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                GeoPoint point = fromPixels((int) event.getX(), (int) event.getY());
                for (int i = overlays.size() - 1; i >= 0; i--) {
                    if (overlays.get(i).onTap(point, this)) {
                        break;
                    }
                }
            }
        }
        return true;
    }

    /** A child view placed at a point, offset by (x, y) and aligned as the gravity says. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int mode;
        public GeoPoint point;
        public int x;
        public int y;
        public int alignment;

        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
            super(width, height);
            this.point = point;
            this.x = x;
            this.y = y;
            this.alignment = alignment;
        }
    }
}
