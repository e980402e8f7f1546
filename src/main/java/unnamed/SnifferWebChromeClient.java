/*
 * Keeps pages in the sniffing WebView from waiting on user dialogs or opening windows. Alerts and
 * before-unload prompts are confirmed, confirms and prompts are cancelled, geolocation requests
 * get no answer, and window creation is claimed as handled without creating one.
 */
package unnamed;

import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferWebChromeClient extends WebChromeClient {
    final LocalSnifferActivity activity;

    public SnifferWebChromeClient(LocalSnifferActivity localSnifferActivity) {
        this.activity = localSnifferActivity;
    }

    /**
     * The callback is never invoked, so the geolocation request stays unanswered.
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
    }

    @Override
    public final boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        jsResult.confirm();
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        jsResult.confirm();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        // Cancelling makes the page's confirm() return false; likewise prompt() returns null.
        jsResult.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        jsPromptResult.cancel();
        return true;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        // Returning true without sending the message means no new window is created.
        return true;
    }
}
