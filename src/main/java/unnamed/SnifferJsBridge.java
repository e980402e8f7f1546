/*
 * Exposed to page JavaScript in LocalSnifferActivity. The script uses it to report whether it is
 * still running, to pass its final result to the activity's SnifferCallback, and to write debug
 * and error logs.
 */
package unnamed;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferJsBridge {
    final LocalSnifferActivity activity;

    public SnifferJsBridge(LocalSnifferActivity localSnifferActivity) {
        this.activity = localSnifferActivity;
    }

    @JavascriptInterface
    public final void setRunning(boolean z) {
        Log.d("LocalSnifferActivity", "Js@@setRunning:" + z);
        // Called from the WebView's JavaScript thread. SnifferMessageHandler reads this flag to
        // postpone the next script run by one second.
        this.activity.mBJsRunning = z;
    }

    @JavascriptInterface
    public final void callback(String str, String str2) {
        if (this.activity.mCallback != null) {
            this.activity.mCallback.onComplete(str, str2);
        }
    }

    @JavascriptInterface
    public final void debug(String str) {
        Log.d("LocalSnifferActivity", "Js@@" + str);
    }

    @JavascriptInterface
    public final void error(String str) {
        Log.e("LocalSnifferActivity", "Js@@" + str);
    }
}
