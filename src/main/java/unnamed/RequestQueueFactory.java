package unnamed;

import android.content.Context;

/**
 * Gives the app's one RequestQueue, built on the application context at the first call.
 */
public final class RequestQueueFactory {

    private static RequestQueue queue = null;

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = new RequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
