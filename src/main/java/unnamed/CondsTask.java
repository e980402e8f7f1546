/*
 * Loads the filter conditions for the ad-native movie list into a VideoListData and caches them by
 * URL. getRequest builds the URL and records it in url. parseResponse parses the JSON with
 * parseFilters and stores the raw text. onStart replays the stored text under url, so filters can
 * appear before the network reply.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

public class CondsTask extends BaseApiTask {

    private static final String TAG = CondsTask.class.getSimpleName();
    private VideoListData pageData; // 分页信息
    /**
     * Set only by getRequest; onStart reads it as the cache key, so it holds the URL of the latest
     * build.
     */
    private String url;

    public CondsTask(RequestListener callback, VideoListData pageData) {
        super(callback);
        this.pageData = pageData;
    }

    @Override
    public final void onStart() {
        Log.d(TAG, "onStart.page=" + pageData.getBegin());
        Log.d(TAG, "onStart.mUrl=" + url);
        // Unlike the movie list task, this task consults the cache every time, with no page or
        // source check.
        String cachedResult = AppDatabase.getInstance().getTaskCache(url);
        if (null != cachedResult) {
            try {
                JSONObject obj = new JSONObject(cachedResult);
                pageData.parseFilters(obj);
                // Reports success from the cached filters; a later successful network parse
                // notifies the listener again through the adapter.
                callback2.onSuccess(this);
            } catch (Exception e) {
                Log.d("video", "exception = " + e.toString());
            }

        }
    }

    @Override
    public final HttpUriRequest getRequest() {
        HttpUriRequest httpRequest = null;
        String baseurl = UrlConfig.resolve("http://api.media.example/conds/?worktype=adnativemovie");
        // A non-empty tag replaces the default endpoint, which already carries its own query.
        if (TextUtils.isEmpty(pageData.getTag())) {

        } else {
            baseurl = pageData.getTag();
        }
        if (!StringUtils2.isEmpty(baseurl)) {

            // buildUrl gets no parameter list here, so nothing is added beyond the base.
            url = buildUrl(baseurl, null);
            Log.d(TAG, "mUrl = " + url);
            request = new HttpGet(url);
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
            String responseStr = StringUtils2.readString(response);
            Log.d(TAG, "reponseStr=" + responseStr);
            JSONObject jsonObject = new JSONObject(responseStr);
            pageData.parseFilters(jsonObject);
            // 缓存
            AppDbWriter.getInstance().putTaskCache(url, responseStr);
            result = true;
        } catch (Exception e) {
            Log.d("video", "exception = " + e.toString());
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
