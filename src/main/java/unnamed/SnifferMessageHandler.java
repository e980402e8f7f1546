/*
 * Drives LocalSnifferActivity from messages. Code 0 starts sniffing, 1 injects the site script for
 * a URL, 2 and 3 end the sniff without or with a result, and 4 finishes the activity.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferMessageHandler extends MessageHandler {
    final LocalSnifferActivity activity;

    public SnifferMessageHandler(LocalSnifferActivity localSnifferActivity) {
        this.activity = localSnifferActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.activity.startLocalSniffer();
                return;
            case 1:
                String str = (String) message.obj;
                // While the script is still running, the same URL is handed back to execJS with a
                // 1000 ms delay instead of being injected again.
                if (this.activity.mBJsRunning) {
                    Log.d("LocalSnifferActivity", "js is running now, delay 1s");
                    this.activity.execJS(str, 1000);
                    return;
                }
                Log.d("LocalSnifferActivity", "exec js now:" + System.currentTimeMillis());
                String defaultSiteJs = this.activity.getDefaultSiteJs();
                if (!(str == null || defaultSiteJs == null || this.activity.mWebView == null)) {
                    // $currentUrl$ in the site script is replaced by the escaped URL, and after
                    // injecting, execJS is asked again with a 2000 ms delay. Nothing is injected
                    // or rescheduled when the URL, the script or the WebView is null.
                    this.activity.mWebView.loadUrl("javascript:" + defaultSiteJs.replace("$currentUrl$", escapeJsString(str)));
                    this.activity.execJS(str, 2000);
                    return;
                }
                return;
            case 2:
                this.activity.terminateLocalSniffer(null);
                return;
            case 3:
                this.activity.terminateLocalSniffer((String) message.obj);
                return;
            case 4:
                this.activity.finish();
                return;
            default:
                return;
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || ":/.?=_-~#+,;@!*()[]$".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
