/*
 * Turns flings on a keyword flow into keyword switches, using direction 1 for leftward or upward
 * swipes and 2 for rightward or downward ones; the switch listener, when set, is told of every
 * fling, even one too short to switch.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.video.ui.widget.KeywordsFlow;

public final class KeywordsFlowGestureListener
    implements GestureDetector.OnGestureListener
{

    public KeywordsFlowGestureListener(KeywordsFlow keywordsflow)
    {
        flow = keywordsflow;
    }

    /**
     * Returning true marks the down event as consumed, which lets a host that returns this result
     * keep receiving the rest of the gesture, including the fling.
     */
    public final boolean onDown(MotionEvent motionevent)
    {
        return true;
    }

    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        // Horizontal travel is tested first, so a fling 40 px left and 50 px down switches with
        // direction 1 from the X test and never reaches the Y tests.
        boolean handled = true;
        // a fling counts once it travels more than 30 px along either axis
        if (motionevent.getX() - motionevent1.getX() > 30F)
            KeywordsFlow.switchKeywords(flow, 1);
        else
        if (motionevent.getX() - motionevent1.getX() < -30F)
            KeywordsFlow.switchKeywords(flow, 2);
        else
        if (motionevent.getY() - motionevent1.getY() > 30F)
            KeywordsFlow.switchKeywords(flow, 1);
        else
        if (motionevent.getY() - motionevent1.getY() < -30F)
            KeywordsFlow.switchKeywords(flow, 2);
        else
            handled = false;
        if (KeywordsFlow.getSwitchListener(flow) != null)
            KeywordsFlow.getSwitchListener(flow).onFling();
        return handled;
    }

    public final void onLongPress(MotionEvent motionevent)
    {
    }

    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        return false;
    }

    public final void onShowPress(MotionEvent motionevent)
    {
    }

    public final boolean onSingleTapUp(MotionEvent motionevent)
    {
        return false;
    }

    final KeywordsFlow flow;
}
