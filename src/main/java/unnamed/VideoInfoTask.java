/*
 * Fetches the info record for one album and parses it into the caller's AlbumInfo. getRequest maps
 * the category to a worktype and builds a GET URL only when the album has an id. parseResponse
 * ignores answers whose start time does not match the start stamp on AlbumInfo. On a parse
 * exception it logs a stats event with the request URL and title before reporting the failure.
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

public class VideoInfoTask extends BaseApiTask {

    private static final String TAG = VideoInfoTask.class.getSimpleName();
    // 播放信息
    private AlbumInfo params;

    public VideoInfoTask(RequestListener callback, AlbumInfo info) {
        super(callback);
        this.params = info;
    }

    @Override
    public final HttpUriRequest getRequest() {
        HttpUriRequest httpRequest = null;
        String worktype = "";
        // Categories 1 to 4 map to worktypes. Any other value leaves worktype empty, but the
        // request is still built.
        switch (params.getCategory()) {
            case 1:
                worktype = "adnativemovie";
                break;
            case 2:
                worktype = "adnativetvplay";
                break;
            case 3:
                worktype = "adnativetvshow";
                break;
            case 4:
                worktype = "adnativecomic";

                break;
        }
        // An empty id yields null and no request.
        if (!StringUtils2.isEmpty(params.getId())) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("worktype", worktype));
            nvps.add(new BasicNameValuePair("id", ""+ UrlUtils.encode(params.getId())));
            nvps.add(new BasicNameValuePair("site", params.getSiteUrl()));
            String murl = buildUrl(UrlConfig.fallbackHost + "/xqinfo/", nvps);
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
            // A mismatch returns false without a failure report, so the listener hears nothing
            // about this response.
            if (reqTime != params.getStartTime()) {
                return result;
            }
            String responseStr = StringUtils2.readString(response);
            JSONObject jsonObj = new JSONObject(responseStr);
            params.parse(jsonObj);
            result = true;
        } catch (Exception e) {
            Log.d(TAG, "exception = " + e.toString());
            // The failure event carries the album title as video_name and the URI of the request
            // built by the latest getRequest call.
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
