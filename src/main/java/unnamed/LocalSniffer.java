/*
 * Runs one local sniff by launching LocalSnifferActivity with the referer and a Messenger bound to
 * its own handler thread. The activity replies through that Messenger, LocalSnifferHandler calls
 * finish, and finish hands the result to the callback. The running and cancelled flags are shared
 * with cancel under a static lock. They decide whether a cancel broadcast is sent and whether
 * finish stays silent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Messenger;
import android.util.Log;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class LocalSniffer {
    /**
     * The lock is static, so the flags of every instance are guarded by one shared monitor.
     */
    private static final Object LOCK = new Object();
    Context context;
    private SniffResultListener2 callback;
    private boolean cancelled;
    private final MessageHandler handler;
    private boolean running;
    String referer;
    private HandlerThread thread;

    public LocalSniffer(Context context, SniffResultListener2 sniffResultListener2) {
        this.context = context;
        this.callback = sniffResultListener2;
        this.cancelled = false;
        this.running = false;
        this.thread = new HandlerThread("LocalSnifferImpl");
        this.thread.start();
        this.handler = new LocalSnifferHandler(this, this.thread.getLooper());
    }

    /**
     * Cancelling marks the sniff so that finish drops its result. The broadcast that stops the
     * activity goes out only while a sniff is running, so repeated cancels send it once.
     */
    public final void cancel() {
        synchronized (LOCK) {
            this.cancelled = true;
            if (this.running) {
                Intent intent = new Intent();
                intent.setAction(AppConstants.cancelSnifferAction);
                this.context.sendBroadcast(intent);
                this.running = false;
            }
        }
    }

    public final void start(String str) {
        Log.d("LocalSnifferImpl", "start:" + str + "@@ type:0");
        this.referer = str;
        ConfigManager configManager = (ConfigManager) ConfigManagerProvider.getConfigManager(this.context);
        // When the configuration is missing or local sniffing is off, the callback gets an empty
        // result straight away.
        if (configManager == null || !configManager.isLocalSnifferEnable()) {
            finish(str, null);
            return;
        }
        Log.d("LocalSnifferImpl", "local sniffer is enabled");
        synchronized (LOCK) {
            this.running = true;
            this.cancelled = false;
        }
        try {
            Intent intent = new Intent(this.context, LocalSnifferActivity.class);
            intent.setFlags(268435456);
            intent.putExtra("LocalSnifferRefer", str);
            intent.putExtra("LocalSnifferMessenger", new Messenger(this.handler.handler));
            intent.putExtra("LocalSnifferUAType", 0);
            this.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            finish(str, null);
        }
    }

    /**
     * The handler thread quits first, so later replies are not handled once this sniff has ended.
     */
    final void finish(String str, String str2) {
        if (this.thread != null) {
            this.thread.quit();
        }
        synchronized (LOCK) {
            this.running = false;
            if (this.cancelled) {
                Log.d("LocalSnifferImpl", "cancelled");
                return;
            }
        }
        // A null second value is turned into an empty string, which LocalSniffCallbackAdapter
        // reports as failure.
        if (this.callback != null) {
            if (str2 != null) {
                this.callback.onResult(str, str2);
            } else {
                this.callback.onResult(str, "");
            }
        }
    }
}
