/*
 * Fetches the details of one work and parses them into the caller's MovieDetail. getRequest builds
 * a GET URL with a fixed worktype and the encoded id, and builds nothing when the id is empty.
 * parseResponse applies fromJson only when the task's start time matches the update stamp on
 * MovieDetail. On a parse exception it logs a stats event before reporting the failure.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class WorksDetailTask extends BaseApiTask {

    private static final String TAG = WorksDetailTask.class.getSimpleName();
    // 播放信息
    private MovieDetail params;

    public WorksDetailTask(RequestListener callback,MovieDetail info) {
        super(callback);
        this.params = info;
    }

    @Override
    public final HttpUriRequest getRequest() {
        HttpUriRequest httpRequest = null;
         // With an empty id the method returns null and no request is built.
         if (!StringUtils2.isEmpty(params.getId())) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("worktype", "iphjwksmovie"));
            nvps.add(new BasicNameValuePair("id", ""+ UrlUtils.encode(params.getId())));
            String murl = buildUrl(UrlConfig.fallbackHost + "/xqjwks/", nvps);
            Log.d(TAG, "url = " + murl);
            request = new HttpGet(murl);
            // 使用gzip
            request.addHeader("Accept-Encoding", "gzip");
            request.addHeader("User-Agent", "bdmovie_android_phone");
            httpRequest = request;
        }
        return httpRequest;
    }

    @Override
    public final boolean parseResponse(HttpResponse response) {
        boolean result = false;
        Counters.rxBytes = System.currentTimeMillis();
        try {
            long reqTime = getStartTime();
            // A stamp mismatch returns false with nothing reported, so listeners get neither
            // success nor failure.
            if (reqTime != params.getUpdateTime()) {
                return result;
            }
            String responseStr = StringUtils2.readString(response);
            JSONObject jsonObj = new JSONObject(responseStr);
            params.fromJson(jsonObj);
            result = true;
        } catch (Exception e) {
            Log.d(TAG, "exception = " + e.toString());
            // Records the failure under the same event name as the album info task, with the work
            // title and the request URI.
            Map<String, String> eventData = new HashMap<String, String>();
            eventData.put("video_name", params.getTitle());
            StatsReporter.getInstance().trackEvent(context, "video_info",
                    request.getURI().toString(), 3, eventData);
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
