/*
 * Requests the details of one cinema and parses the reply into the caller's CinemaInfo. getRequest
 * POSTs to the detail endpoint with its parameters in the query string. parseResponse hands the
 * raw text to parseCinema and reports any exception as a parse failure through getCallback().
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CinemaDetailTask extends BaseApiTask {

    private static final String TAG = CinemaDetailTask.class.getSimpleName();
    private CinemaInfo params;

    public CinemaDetailTask(RequestListener callback, CinemaInfo params) {
        super(callback);
        this.params = params;
    }

    @Override
    public final HttpUriRequest getRequest() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("date", params.getArea()));
        nvps.add(new BasicNameValuePair("cinema_id", params.getCity()));

        // The parameters go into the URL that buildUrl returns; the POST carries no body.
        String murl = buildUrl(UrlConfig.appHost + "/adcinemadetail/",
                nvps);
        Log.d(TAG, "murl = " + murl);
        request = new HttpPost(murl);
        // 使用gzip
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("User-Agent", "bdmovie_android_phone");
        return request;
    }

    @Override
    public final boolean parseResponse(HttpResponse response) {
        // Returns true only when parseCinema completes. On an exception the failure is reported
        // and false is returned, so the adapter does not forward a success.
        boolean result = false;
        Log.d(TAG, "onReponse...");
        Counters.rxBytes = System.currentTimeMillis();
        try {
            String responseStr = StringUtils2.readString(response);
            Log.d(TAG, "responseStr=" + responseStr);
            params.parseCinema(responseStr);
            result = true;
        } catch (Exception e) {
            Log.d(TAG, "exception = " + e.toString());
            e.printStackTrace();
            getCallback().onFailure(
                    this,
                    com.baidu.net.HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION,
                    e);
            return false;
        }
        // The difference between the two timestamps is logged as the duration of the parse.
        Counters.txBytes = System.currentTimeMillis();
        Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));
        return result;
    }

}
