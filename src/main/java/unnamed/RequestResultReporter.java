package unnamed;

import android.os.Bundle;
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
        Message msg = Message.obtain(handler, what, obj);
        // A Bundle is also the message's data, which is where the pages read it.
        if (obj instanceof Bundle) {
            msg.setData((Bundle) obj);
        }
        handler.sendMessage(msg);
    }

    public static void sendMessage(Handler handler, int what, Object obj) {
        report(handler, what, obj);
    }
}
