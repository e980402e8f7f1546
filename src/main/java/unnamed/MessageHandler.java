package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The app's Handler. Subclasses override handleMessage; the page form
 * (new MessageHandler(page).handler) forwards every message to the page's handleMessage.
 */
public class MessageHandler extends Handler {
    /** This handler itself, for the page form. */
    public final Handler handler = this;
    private final ScreenLifecycle page;

    public MessageHandler() {
        super();
        page = null;
    }

    public MessageHandler(Looper looper) {
        super(looper);
        page = null;
    }

    public MessageHandler(ScreenLifecycle page) {
        super(Looper.getMainLooper());
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (page != null) {
            page.handleMessage(msg);
        }
    }

    public final boolean sendMessage(int what) {
        return sendEmptyMessage(what);
    }

    public final boolean sendMessageDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void removeAll() {
        removeCallbacksAndMessages(null);
    }

    /** Starts a self-repeating message: handleMessage sends the next one for as long as it polls. */
    public final void start(int what) {
        removeMessages(what);
        sendEmptyMessage(what);
    }

    public final void stop(int what) {
        removeMessages(what);
    }
}
