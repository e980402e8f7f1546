/*
 * POSTs the app name, channel and version to the navigation config URL, parses the UTF-8 reply as
 * JSON and then asks the NavigationService to refresh. The parse result is not kept, so refresh
 * runs whenever JsonParser.parse returns without throwing. Failures are reported to the base
 * callback as parse failures and make parseResponse return false, and the timing uses the shared
 * Counters fields.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class VersionCheckRequest extends BaseApiTask {

    private NavigationService listener;

    private static final String TAG = VersionCheckRequest.class.getSimpleName();

    public VersionCheckRequest(NavigationService callback) {
        // No RequestListener is given to the base task; the NavigationService is the only consumer
        // of the result.
        super(null);
        listener = callback;
    }

    @Override
    public final HttpUriRequest getRequest() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        nvps.add(new BasicNameValuePair("appname", AppConstants.serverAppName));
        nvps.add(new BasicNameValuePair("channel", AppConfig.channel));
        nvps.add(new BasicNameValuePair("verCode",String.valueOf(AppConfig.versionCode)));
        nvps.add(new BasicNameValuePair("verName",AppConfig.versionName));

        String url = buildUrl(UrlConfig.navConfigUrl, nvps);

        Log.d(TAG, "url = " + url);

        request = new HttpPost(url);
        request.addHeader("Accept-Encoding", "gzip");

        return request;
    }

    @Override
    public final boolean parseResponse(HttpResponse response) {
        Log.d(TAG, "onReponse...");

        Counters.rxBytes = System.currentTimeMillis();

        try {
            String responseStr = StringUtils2.readString(response,"UTF-8");
            Log.d(TAG, "responseStr=" + responseStr);

            //解析response
            JsonParser.parse(responseStr);

            // If parse throws, this line is skipped and the failure path runs instead.
            listener.refresh();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "exception = " + e.toString());
            getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }

        Counters.txBytes = System.currentTimeMillis();

        // Logs the elapsed milliseconds; for example, start 5000 and end 5030 log 30.
        Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));

        return true;
    }
}
