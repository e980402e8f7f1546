package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Posts results and timed follow-ups to a page's handler.
 */
public final class RequestResultReporter {
    /** Delay of the follow-up message -1 that report(Handler) schedules. */
    static final long FOLLOW_UP_DELAY = 2000L;

    private RequestResultReporter() {
    }

    /** Schedules message -1 on the handler after FOLLOW_UP_DELAY ms. */
    public static void report(Handler handler) {
        handler.removeMessages(-1);
        handler.sendEmptyMessageDelayed(-1, FOLLOW_UP_DELAY);
    }

    /** Sends message what carrying obj to the handler. */
    public static void report(Handler handler, int what, Object obj) {
        handler.sendMessage(Message.obtain(handler, what, obj));
    }

    public static void sendMessage(Handler handler, int what, Object obj) {
        report(handler, what, obj);
    }
}
