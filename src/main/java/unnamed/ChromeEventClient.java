/*
 * WebChromeClient that settles page-script dialogs without asking the user and passes icon and
 * title events on to a LoadCallback2. Alerts and before-unload prompts are confirmed, confirm and
 * prompt dialogs are cancelled, and new-window requests are reported as handled. When an icon
 * arrives, the url given at construction is passed on, not the page's own address.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ChromeEventClient extends WebChromeClient {

    public ChromeEventClient(BrowserController browser, LoadCallback2 callback, String url) {
        owner = browser;
        listener = callback;
        this.url = url;
    }

    /**
     * Returning true claims the request as handled, but this method never sends resultMsg, so no
     * new WebView is delivered for the window.
     */
    @Override
    public final boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        return true;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    /**
     * Confirming lets navigation leave the page, and returning true stops the WebView from showing
     * its own dialog.
     */
    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    /**
     * Cancelling makes the script's confirm() return false and, in onJsPrompt, makes prompt()
     * return null.
     */
    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.cancel();
        return true;
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        // The arrival of an icon is reported as a load start, using the stored url rather than
        // view's current address.
        listener.onLoadStarted(url);
        super.onReceivedIcon(view, icon);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        listener.onTitleChanged(title);
        super.onReceivedTitle(view, title);
    }

    private final LoadCallback2 listener;
    private final String url;
    final BrowserController owner;
}
