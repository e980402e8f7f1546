package unnamed;

import android.os.Message;
import android.view.View;

/**
 * What a page shows to its hosts: whether it is on screen, its content view, and the messages
 * its MessageHandler hands on.
 */
public interface ScreenLifecycle {
    boolean isActive();

    View getContentView();

    void handleMessage(Message msg);
}
