/*
 * Touch listener for the map view that reads the event's action and always returns false, so the
 * map still handles every touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class MapTouchListener
    implements android.view.View.OnTouchListener
{

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        motionevent.getAction();
        return false;
    }

    final NearbyFragment fragment;

    MapTouchListener(NearbyFragment nearbyfragment)
    {
        fragment = nearbyfragment;
    }
}
