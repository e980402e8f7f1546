package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches one page of a channel list. searchParams supplies the query and also receives the parsed
 * result.
 */
public class ChannelListTask extends BaseApiTask{
    private static final String TAG = ChannelListTask.class.getSimpleName();
    private VideoListRequest searchParams;
    private String url = "";

    public ChannelListTask(RequestListener listener,
                           VideoListRequest searchParams){
            super(listener);
            this.searchParams = searchParams;
    }

    @Override
    public final HttpUriRequest getRequest() {
            String baseUrl = searchParams.getUrl();
            // Without a base URL no request is built and null is returned.
            if(StringUtils2.isEmpty(baseUrl)){
                    return null;
            }

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            // init params
            nvps.add(new BasicNameValuePair("req",searchParams.getReq()));
            nvps.add(new BasicNameValuePair("page",searchParams.getPage()+""));
            url = buildUrl(baseUrl, nvps);

            Log.d(TAG, "url = " + url);
            request = new HttpGet(url);
            request.addHeader("Accept-Encoding", "gzip");
            request.addHeader("User-Agent", "bdmovie_android_phone");
            return request;
    }

    @Override
    public final boolean parseResponse(HttpResponse response) {
            // rxBytes and txBytes hold wall-clock times in milliseconds here, so their difference
            // is the parse time, e.g. 1000 and 1250 give 250.
            Counters.rxBytes = System.currentTimeMillis();
            Log.d(TAG, "onResponse");
            try {
                    String responseStr = StringUtils2.readString(response);
                    Log.d(TAG, "responseStr: " + responseStr);
                    searchParams.parse(responseStr);
            } catch (Exception e) {
                    Log.e("video", "exception = " + e.toString());
                    e.printStackTrace();
                    // The callback is told of the failure here, before false is returned.
                    getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
                    return false;
            }
            Counters.txBytes = System.currentTimeMillis();
            Log.d("video", "duration = " + Long.toString(Counters.txBytes - Counters.rxBytes));
            return true;
    }
}
