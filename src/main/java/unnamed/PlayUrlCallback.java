/*
 * Receives the result of loading the player core for a url that playLocal was asked to play. On
 * success it posts message 1 with the url, and the handler then plays it as remote or local by the
 * url's form. On failure it reports error 100 through postMessage.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;

final class PlayUrlCallback
    implements HttpCallBack
{
    PlayUrlCallback(PlayerManager var1, String var2)
    {
        this.owner = var1;
        this.url = var2;
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onFailure(HttpTask var1, EXCEPTION_TYPE var2, Exception var3)
    {
        owner.postMessage(100);
    }

    @Override
    public final void onSuccess(HttpTask var1, HttpResponse var2)
    {
        PlayerManager var4 = owner;
        String var3 = url;
        var4.messageHandler.sendMessage(var4.messageHandler.obtainMessage(1, var3));
    }

    private final String url;
    final PlayerManager owner;
}
