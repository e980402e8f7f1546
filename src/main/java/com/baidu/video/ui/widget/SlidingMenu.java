package com.baidu.video.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.simonvt.menudrawer.SlidingDrawer;

import unnamed.TouchInterceptor;

/**
 * The main screen's sliding container: the side menu lies behind, the pages slide above it. A
 * drag anywhere opens or closes the menu, except inside the region the page above has claimed
 * (its banner, gallery, filter or map), where the drag stays with the page.
 */
public class SlidingMenu extends SlidingDrawer {
    private View aboveView;
    private TouchInterceptor aboveInterceptor;
    /** True while the gesture that began inside the claimed region lasts. */
    private boolean leftToPage = false;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTouchMode(TOUCH_MODE_FULLSCREEN);
    }

    /** The view's own on-screen area is left to the page. */
    public void setAboveTouchInterceptor(View view) {
        this.aboveView = view;
        this.aboveInterceptor = null;
    }

    /** The interceptor's rect (screen coordinates) is left to the page. */
    public void setAboveTouchInterceptor(TouchInterceptor interceptor) {
        this.aboveInterceptor = interceptor;
        this.aboveView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            leftToPage = !isMenuVisible() && isInAboveRegion((int) ev.getRawX(), (int) ev.getRawY());
        }
        if (leftToPage) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isInAboveRegion(int x, int y) {
        Rect rect = null;
        if (aboveInterceptor != null) {
            rect = aboveInterceptor.getRect();
        } else if (aboveView != null && aboveView.isShown()) {
            int[] location = new int[2];
            aboveView.getLocationOnScreen(location);
            rect = new Rect(location[0], location[1], location[0] + aboveView.getWidth(),
                    location[1] + aboveView.getHeight());
        }
        return rect != null && rect.contains(x, y);
    }
}
