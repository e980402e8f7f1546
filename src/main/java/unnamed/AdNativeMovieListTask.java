/*
 * Loads one page of the ad-native movie list into a shared VideoListData and caches the unfiltered
 * first page. getRequest builds a GET URL from the selected filter values and the paging, order
 * and version parameters, and records that URL in url and the filter state in hasParams.
 * parseResponse fills the list and stores the raw JSON under that URL. onStart replays the stored
 * JSON for a first page before the network answer arrives. onStart needs getRequest to have run at
 * least once, because url is assigned only there.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AdNativeMovieListTask extends BaseApiTask {

    private static final String TAG = AdNativeMovieListTask.class.getSimpleName();
    /**
     * Shared with the caller: it is read for paging and filters, and written by parseVideoList.
     */
    private VideoListData params; // 分页信息
    private String url;
    /**
     * True when at least one filter term went into the last URL; such responses are kept out of
     * the cache.
     */
    private boolean hasParams = false;

    public AdNativeMovieListTask(RequestListener callback, VideoListData pageData) {
        super(callback);
        this.params = pageData;
    }

    @Override
    public final void onStart() {
        Log.d(TAG, "onStart.page=" + params.getBegin());
        Log.d(TAG, "onStart.mUrl=" + url);

        // The cache is replayed only when begin is 0 and the load source is 0, so later pages and
        // other load sources always wait for the network.
        long begin = params.getBegin();
        int type = params.getLoadFrom();
        if (begin == 0 && type == 0) {
            String cachedResult = AppDatabase.getInstance().getTaskCache(url);
            if (null != cachedResult) {
                try {
                    JSONObject obj = new JSONObject(cachedResult);
                    params.parseVideoList(obj, 1);
                    // Reports success at once from cached data; the network response later goes
                    // through parseResponse and may notify the listener a second time through the
                    // adapter.
                    callback2.onSuccess(this);
                } catch (Exception e) {
                    Log.d("video", "exception = " + e.toString());
                }
            }

        }
    }

    @Override
    public final HttpUriRequest getRequest() {
        // Reset on every build so that a filter from an earlier call does not keep the next
        // unfiltered page out of the cache.
        hasParams = false;
        HttpUriRequest httpRequest = null;
        String baseurl = UrlConfig.resolve("http://api.media.example/adnativemovie/");
        // A non-empty keyword replaces the default endpoint as the whole base URL.
        if (TextUtils.isEmpty(params.getKeyword())) {

        } else {
            baseurl = params.getKeyword();
        }
        if (!StringUtils2.isEmpty(baseurl)) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            List<FilterCondition> conditions = params.getConditions();
            // Conditions with no selected value or with an empty term add nothing; a condition
            // with field area and term x adds area=<encoded x> and sets hasParams.
            for (FilterCondition condition : conditions) {
                if (condition == null) {
                    continue;
                }
                FilterValue filterValue = condition.getSelectedValue();
                if (filterValue != null) {
                    Log.d(TAG, condition.field + "=" + filterValue.term);
                    if (!StringUtils2.isEmpty(filterValue.term)) {
                        nvps.add(new BasicNameValuePair(condition.field,
                                UrlUtils.encode(filterValue.term)));
                        hasParams = true;
                    }                    
                }
            }

            // With begin 0 and next begin 20, this adds beg=0 and end=20.
            nvps.add(new BasicNameValuePair("beg", "" + params.getBegin()));
            nvps.add(new BasicNameValuePair("end", "" + params.getNextBegin()));
            nvps.add(new BasicNameValuePair("order", params.getExtra()));          
            String versionName = AppConfig.versionName;
            if(versionName != null){
                Log.d(TAG, "app verison:" + versionName);
                nvps.add(new BasicNameValuePair("version", "" + versionName));
            }
            url = buildUrl(baseurl, nvps);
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
        // When the task's start time differs from the data object's last-update stamp, the
        // response is dropped without parsing; returning false keeps the adapter from calling
        // onSuccess.
        if (getStartTime() != params.getLastUpdate()) {
            return result;
        }
        // Counters.rxBytes and Counters.txBytes hold the start and end wall-clock times here, and
        // every task writes to these same fields.
        Counters.rxBytes = System.currentTimeMillis();
        try {
            String responseStr = StringUtils2.readString(response);
            JSONObject jsonObject = new JSONObject(responseStr);
            params.parseVideoList(jsonObject, 2);
            // 缓存
            if (params.isFromFirstPage() && !hasParams 
                    && params.getVideos().size() > 0) {
                AppDbWriter.getInstance().putTaskCache(url, responseStr);
                Log.d(TAG, "onResponse.addTaskCache=" + url);
            }
            result = true;

        } catch (Exception e) {
            Log.d("video", "exception = " + e.toString());
            getCallback().onFailure(
                    this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION,e);
            return false;
        }
        Counters.txBytes = System.currentTimeMillis();
        Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));
        return result;
    }
}
