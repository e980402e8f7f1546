/*
 * Handler that treats any message it receives as a load failure and reports the url given at
 * construction to LoadCallback2. The message content is ignored, so the code that posts to this
 * handler decides when the failure fires.
 */
package unnamed;

import android.os.Message;

public final class DelayedMessageHandler extends MessageHandler {

    public DelayedMessageHandler(BrowserController browser, LoadCallback2 callback, String url) {
        owner = browser;
        listener = callback;
        this.url = url;
    }

    @Override
    public final void handleMessage(Message msg) {
        listener.onLoadFailed(url);
    }

    private final LoadCallback2 listener;
    private final String url;
    final BrowserController owner;
}
