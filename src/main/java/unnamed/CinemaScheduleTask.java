/*
 * Requests the cinemas for a date and a work, and chooses the location parameters from the cached
 * selected city, detected city and coordinates. The constructor looks up the config manager once,
 * using the application context. getRequest reads it on every build. parseResponse passes the
 * reply to the caller's CinemaFilter through parseCinemas.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.baidu.movie.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CinemaScheduleTask extends BaseApiTask {

    private static final String TAG = CinemaScheduleTask.class.getSimpleName();
    private CinemaFilter params;
    /**
     * Source of the selected city, the detected city and the last coordinates, all read fresh in
     * each getRequest.
     */
    private ConfigManager locationCache;

    public CinemaScheduleTask(Context context, RequestListener callback,
            CinemaFilter params) {
        super(context, callback);
        this.params = params;
        locationCache = (ConfigManager) ConfigManagerProvider.getConfigManager(this.context);
    }

    @Override
    public final HttpUriRequest getRequest() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // The city is chosen in this order: the selected city, then the detected city. When both
        // are empty, a toast is shown and a fixed fallback name is used.
        String selCity = locationCache.getSelectLocation("");
        String locationCity = locationCache.getCurrentLocation("");
        LatLng latLng = locationCache.getCurrentCoord("");

        String city = null;
        if (!StringUtils2.isEmpty(selCity)) {
            city = selCity;
        } else if (!StringUtils2.isEmpty(locationCity)) {
            city = locationCity;
        } else {
            // The toast is shown from inside getRequest, using the stored application context.
            Toast.makeText(context, R.string.no_location, Toast.LENGTH_LONG).show();
            city = "\u5317\u4eac";
        }
        // With coordinates, the city is added only when the user picked a city that differs from
        // the detected one. Selected B with detected A sends the coordinates plus city=B; an empty
        // selection sends the coordinates only. Without coordinates, the chosen city is always
        // sent.
        if (latLng != null) {
            nvps.add(new BasicNameValuePair("longitude", latLng.latitude + ""));
            nvps.add(new BasicNameValuePair("latitude", latLng.longitude + ""));
            if (!StringUtils2.isEmpty(selCity) && !selCity.equals(locationCity)) {
                nvps.add(new BasicNameValuePair("city", UrlUtils.encode(city)));
            }
        } else {
            nvps.add(new BasicNameValuePair("city", UrlUtils.encode(city)));
        }
        nvps.add(new BasicNameValuePair("date", params.getCityCode()));
        nvps.add(new BasicNameValuePair("works_id", params.getDistrict()));
        String murl = buildUrl(UrlConfig.appHost + "/adcinemainfo/",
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
        // True only when parseCinemas finishes; an exception is logged, reported as a parse
        // failure and returns false.
        boolean result = false;
        Log.d(TAG, "onReponse...");
        Counters.rxBytes = System.currentTimeMillis();
        try {
            String responseStr = StringUtils2.readString(response);
            Log.d(TAG, "responseStr=" + responseStr);
            params.parseCinemas(responseStr);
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
