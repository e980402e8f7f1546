/*
 * Fetches hot search words with a GET to the backup host's wisehome path, carrying one action
 * parameter, and hands the raw reply text to a HotwordsListener. All parsing is left to the
 * listener. Any exception from reading the body or from the listener is reported through the base
 * callback as a parse failure, and parseResponse then returns false.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class HotwordsRequest extends BaseApiTask {

    private static final String TAG = HotwordsRequest.class.getSimpleName();
    private HotwordsListener listener;

    public HotwordsRequest(RequestListener callback, HotwordsListener listener) {
        super(callback);
        this.listener = listener;
    }

    @Override
    public final HttpUriRequest getRequest() {
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("action", "adbdmoviehotwords"));

        // The base address is UrlConfig.backupHost followed by /wisehome/, and buildUrl adds the
        // action parameter to it.
        String url = buildUrl(new StringBuilder(String.valueOf(UrlConfig.backupHost)).append("/wisehome/").toString(), list);

        request = new HttpGet(url);
        request.addHeader("Accept-Encoding", "gzip");
        // A fixed User-Agent is sent in place of the HTTP client's default.
        request.addHeader("User-Agent", "bdmovie_android_phone");

        return request;
    }

    @Override
    public final boolean parseResponse(HttpResponse response) {
        Log.d(TAG, "onReponse...");

        Counters.rxBytes = System.currentTimeMillis();

        try {
            String responseStr = StringUtils2.readString(response);
            Log.d(TAG, "responseStr: " + responseStr);

            // The listener is called inside the try, so any exception it throws also becomes a
            // parse failure.
            listener.onHotwordsReceived(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "exception = " + e.toString());
            getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }

       Counters.txBytes = System.currentTimeMillis();

       Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));

        return true;
    }

}
