/*
 * Fetches episode or season data for one album and parses videos, sites and years into the
 * caller's AlbumInfo. The album's play info is captured once in the constructor, and its type
 * picks the worktype and range parameters. parseResponse ignores answers whose start time does not
 * match the end-time stamp on AlbumInfo.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VideoDetailTask2 extends BaseApiTask {

    private static final String TAG = "VideoDetail"
            + VideoDetailTask2.class.getSimpleName();
    private AlbumInfo params;
    /**
     * Taken from info.getPlayInfo() at construction, so a later replacement of the play info on
     * AlbumInfo is not seen here.
     */
    private Album detail = null;

    public VideoDetailTask2(RequestListener callback, AlbumInfo info) {
        super(callback);
        this.params = info;
        this.detail = info.getPlayInfo();
    }

    @Override
    public final HttpUriRequest getRequest() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Types 2 and 4 send an episode range as beg and end, and type 3 sends a year. Any other
        // type sends neither a worktype nor a range, only id and site.
        switch (detail.type) {
            case 2:
                nvps.add(new BasicNameValuePair("worktype", "adnativetvplay"));
                nvps.add(new BasicNameValuePair("beg", params.getBeginEpisode() + ""));
                nvps.add(new BasicNameValuePair("end", params.getEndEpisode() + ""));
                break;
            case 3:
                nvps.add(new BasicNameValuePair("worktype", "adnativetvshow"));
                nvps.add(new BasicNameValuePair("year", params.getYear()));
                break;
            case 4: // 动漫
                nvps.add(new BasicNameValuePair("worktype", "adnativecomic"));
                nvps.add(new BasicNameValuePair("beg", params.getBeginEpisode() + ""));
                nvps.add(new BasicNameValuePair("end", params.getEndEpisode() + ""));
                break;
        }
        nvps.add(new BasicNameValuePair("id", detail.id));
        nvps.add(new BasicNameValuePair("site", params.getSiteUrl()));

        String murl = buildUrl(UrlConfig.fallbackHost + "/xqsingle/", nvps);
        Log.d(TAG, "url = " + murl);

        request = new HttpGet(murl);
        // 使用gzip
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("User-Agent", "bdmovie_android_phone");
        return request;
    }

    @Override
    public final boolean parseResponse(HttpResponse response) {
        boolean result = false;
        Counters.rxBytes = System.currentTimeMillis();
        try {
            // The stamp check sits inside the try, so a mismatch returns false with no failure
            // reported and no end time recorded.
            long reqTime = getStartTime();
            if (reqTime != params.getEndTime()) {
                Log.d(TAG, "onResponse.error=timeStamp is not equal");
                return result;
            }
            String responseStr = StringUtils2.readString(response);
            JSONObject jsonObj = new JSONObject(responseStr);
            // Parsed in the order videos, sites, years. An exception in one stops the rest, the
            // earlier parses stay applied to params, and the failure is reported.
            params.parseVideos(jsonObj);
            params.parseSites(jsonObj);
            params.parseYears(jsonObj);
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
