/*
 * Turns horizontal flings on the user detail screen into pager moves. The X distance between the
 * two events must pass the activity's minimum swipe while the Y drift stays under its maximum. A
 * rightward fling moves the hotspot by -1 and a leftward one by 1, and both consume the event;
 * velocities are not read.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.video.ui.UserDetailActivity;

public final class UserDetailGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final UserDetailActivity activity;

  public UserDetailGestureListener(UserDetailActivity paramUserDetailActivity)
  {
    this.activity = paramUserDetailActivity;
  }

  @Override
  public final boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    float f1 = paramMotionEvent2.getX() - paramMotionEvent1.getX();
    float f2 = paramMotionEvent2.getY() - paramMotionEvent1.getY();
    boolean bool;
    if ((f1 > UserDetailActivity.getMinSwipeX()) && (Math.abs(f2) < UserDetailActivity.getMaxSwipeY()))
    {
      UserDetailActivity.getPagerController(this.activity).moveToHotspot(-1);
      bool = true;
    }
    else
    {
      if ((f1 < -UserDetailActivity.getMinSwipeX()) && (Math.abs(f2) < UserDetailActivity.getMaxSwipeY()))
      {
        UserDetailActivity.getPagerController(this.activity).moveToHotspot(1);
        return true;
      }
      bool = false;
    }
    return bool;
  }
}
