package unnamed;

import android.graphics.Rect;

/**
 * A screen region in which the main screen's sliding menu leaves drags to the page below it.
 */
public interface TouchInterceptor {
    Rect getRect();
}
