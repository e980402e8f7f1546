/*
 * Runs a keyword search and parses one page of results into the caller's SearchPage. getRequest
 * builds a GET URL from the keyword, command code, page number, sizes and version. parseResponse
 * ignores responses whose start time does not match the page, then reads the body as UTF-8, runs
 * it through JsonParser.stripJsonp and hands the JSON to parseJson.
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

public class SearchTask extends BaseApiTask {

    private static final String TAG = SearchTask.class.getSimpleName();

    private SearchPage params = null;

    public SearchTask(RequestListener callback, SearchPage params) {
        super(callback);
        this.params = params;
    }

    @Override
    public final HttpUriRequest getRequest() {
        // No request is built for an empty keyword; the method returns null.
        if (StringUtils2.isEmpty(params.getKeyword())) {
            return null;
        }
        String murl = null;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("md", "android"));
        String ct = params.getCommandCode() + "";
        nvps.add(new BasicNameValuePair("ct", ct));

        // The keyword is encoded here and declared as utf-8 through the ie parameter.
        String word = UrlUtils.encode(params.getKeyword());
        nvps.add(new BasicNameValuePair("word", word));

        nvps.add(new BasicNameValuePair("ie", "utf-8"));

        nvps.add(new BasicNameValuePair("jsonFn", "videoJson"));
        String pn = params.getCurrentPn() + "";
        nvps.add(new BasicNameValuePair("pn", pn));
        // rn always carries the class-wide default page size. The instance page size, when
        // positive, goes into ty instead; for a page size of 0, no ty is added.
        String rn = SearchPage.defaultPageSize() + "";
        nvps.add(new BasicNameValuePair("rn", rn));
        if (params.getPageSize() > 0) {
            String ty = params.getPageSize() + "";
            nvps.add(new BasicNameValuePair("ty", ty));
        }
        // The version is sent only when the app version name is non-empty, and it is encoded the
        // same way as the keyword.
        if (!StringUtils2.isEmpty(AppConfig.versionName)) {
            String version = UrlUtils.encode(AppConfig.versionName);
            nvps.add(new BasicNameValuePair("version", version));
        }
        murl = UrlConfig.backupHost + "/app?";
        murl = this.buildUrl(murl, nvps);
        request = new HttpGet(murl);
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("User-Agent", "bdmovie_android_phone");
        Log.d(TAG, "url = " + murl);
        return request;
    }

    @Override
    public final boolean parseResponse(HttpResponse response) {
        boolean result = false;

        long reqTime = getStartTime();
        // When the task's start time differs from the request time recorded on the page, the
        // response is ignored and false is returned, so no listener is notified.
        if (reqTime != params.getRequestTime()) {
            return result;
        }
        Counters.rxBytes = System.currentTimeMillis();
        try {
            String responseStr = StringUtils2.readString(response, "UTF-8");
            // The request names videoJson as jsonFn, and the text passes through stripJsonp before
            // JSON parsing.
            responseStr = JsonParser.stripJsonp(responseStr);
            JSONObject jsonObject = new JSONObject(responseStr);
            params.parseJson(jsonObject);
            result = true;
        } catch (Exception e) {
            Log.e("video", "exception = " + e.toString());
            e.printStackTrace();
            getCallback().onFailure(this,
                    com.baidu.net.HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }
        Counters.txBytes = System.currentTimeMillis();
        Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));

        return result;
    }
}
