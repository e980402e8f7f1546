package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the radar's map. While setAboveTouchInterceptor(true) is in force (the radar page is
 * resumed), a gesture that starts on the map stays with the map: the containers above it (the
 * main screen's sliding menu) are asked not to take it over.
 */
public class MapViewContainer extends FrameLayout {
    private boolean keepTouches = false;

    public MapViewContainer(Context context) {
        super(context);
    }

    public MapViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAboveTouchInterceptor(boolean keep) {
        this.keepTouches = keep;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (keepTouches && ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
