package unnamed;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a scanner's results (message 0: arg1 the code, obj the list) to its listeners on the main
 * thread.
 */
final class ScanResultHandler extends MessageHandler {
    private final VideoScannerBase scanner;

    ScanResultHandler(VideoScannerBase scanner) {
        super(Looper.getMainLooper());
        this.scanner = scanner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        List listeners;
        synchronized (this.scanner) {
            listeners = new ArrayList(this.scanner.listeners);
        }
        for (Object listener : listeners) {
            ((VideoScanListener) listener).onVideosFound(msg.arg1, (List) msg.obj);
        }
    }
}
