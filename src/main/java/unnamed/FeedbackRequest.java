/*
 * Sends user feedback as a POST whose parameters are built into the URL: app name, feedback text,
 * app version, device id, OS version, contact and device model. The free-text fields go through
 * UrlUtils.encode before buildUrl. parseResponse only reads and logs the reply, so a true result
 * means the body could be read, not that its content was checked. A read error is reported to the
 * callback as a parse failure, and the timing uses the Counters fields shared with the other
 * requests.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackRequest extends BaseApiTask {

    private FeedbackInfo feedback;
    private static final String TAG = FeedbackRequest.class.getSimpleName();

    public FeedbackRequest(RequestListener callback, FeedbackInfo info) {
        super(callback);
        feedback = info;
    }

    @Override
    public final HttpUriRequest getRequest() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("appname", AppConstants.serverAppName));
        // Only the content, contact and device model pass through UrlUtils.encode; the other
        // values reach buildUrl unchanged.
        nvps.add(new BasicNameValuePair("content", UrlUtils.encode(feedback.content)));
        nvps.add(new BasicNameValuePair("appversion", AppConfig.versionName));
        // The device id is looked up through feedback.context, so the FeedbackInfo must carry a
        // context.
        nvps.add(new BasicNameValuePair("uuid", DeviceInfo.getDeviceId(feedback.context)));
        nvps.add(new BasicNameValuePair("os", DeviceInfo.getOsVersion()));
        nvps.add(new BasicNameValuePair("contact", UrlUtils.encode(feedback.contact)));
        nvps.add(new BasicNameValuePair("dev", UrlUtils.encode(DeviceInfo.getDeviceModel())));

        String url = buildUrl(UrlConfig.resolve("http://app-image.example/feedback.php"), nvps);

        Log.d(TAG, "url = " + url);

        request = new HttpPost(url);
        request.addHeader("Accept-Encoding", "gzip");

        return request;
    }

    @Override
    public final boolean parseResponse(HttpResponse response) {
        Log.d(TAG, "onReponse...");

        Counters.rxBytes = System.currentTimeMillis();

        try {
            // Unlike the config and version requests, no charset is passed to readString here.
            String responseStr = StringUtils2.readString(response);
            Log.d(TAG, "responseStr: " + responseStr);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "exception = " + e.toString());
            getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }

        Counters.txBytes = System.currentTimeMillis();

        Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));

        // Any readable body counts as success, whatever it contains.
        return true;
    }
}
