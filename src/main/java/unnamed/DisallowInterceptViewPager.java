/*
 * A ViewPager that, once it claims a touch gesture, asks its parent not to intercept the rest of
 * it, so enclosing scrolling views cannot take over the swipe.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisallowInterceptViewPager extends ViewPager {

    public DisallowInterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean r = super.onInterceptTouchEvent(ev);
        if (r) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return r;
    }
}
