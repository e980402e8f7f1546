/*
 * Fetches the cinema districts near a location and parses them into the caller's CinemaDistricts.
 * getRequest sends either a city name or a coordinate pair. parseResponse passes the reply to
 * parseDistricts and reports any exception as a parse failure through getCallback().
 */
package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CinemaNearbyTask extends BaseApiTask {

    private static final String TAG = CinemaNearbyTask.class.getSimpleName();
    private CinemaDistricts params;

    public CinemaNearbyTask(RequestListener callback,
            CinemaDistricts params) {
        super(callback);
        this.params = params;
    }

    @Override
    public final HttpUriRequest getRequest() {

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // A position of exactly 0,0 is treated as no position, so the city name is sent instead;
        // any other pair sends coordinates and no city, even when one coordinate is 0.
        if (params.getLatitude() == 0 && params.getLongitude() == 0) {
            try {
                // The city's bytes in the platform default charset are decoded again as UTF-8. If
                // that encoding throws, the city parameter is left out and the request goes out
                // with no location.
                byte[] contents = params.getCity().getBytes();
                String s = new String(contents, "UTF-8");
                nvps.add(new BasicNameValuePair("city", s));
            } catch (UnsupportedEncodingException e) {

            }
        } else {
            nvps.add(new BasicNameValuePair(
                    "longitude", params.getLatitude() + ""));
            nvps.add(new BasicNameValuePair(
                    "latitude", params.getLongitude() + ""));
        }

        // Uses the mirror host, while the detail and schedule cinema tasks use the app host.
        String murl = buildUrl(UrlConfig.mirrorHost + "/adcinemainfo/",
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
        // True only when parseDistricts returns without throwing.
        boolean result = false;
        Log.d(TAG, "onReponse...");
        Counters.rxBytes = System.currentTimeMillis();
        try {
            String responseStr = StringUtils2.readString(response);
            Log.d(TAG, "responseStr=" + responseStr);
            params.parseDistricts(responseStr);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "exception = " + e.toString());
            getCallback().onFailure(
                    this,
                    com.baidu.net.HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION,
                    e);
            return false;
        }
        Counters.txBytes = System.currentTimeMillis();
        Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));
        return result;
    }

}
