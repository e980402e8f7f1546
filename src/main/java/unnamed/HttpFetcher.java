package unnamed;

import android.util.Log;

import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.net.HttpResultCallback.HttpDownloaderResult;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Fetches a page's text: at once on the calling thread (static fetch), or in the background with
 * the result handed to an HttpResultCallback on the main thread.
 */
public final class HttpFetcher {

    private static final String TAG = HttpFetcher.class.getSimpleName();
    private static final int TIMEOUT = 15000;

    private String url;
    private HttpResultCallback callback;

    /**
     * The body of a GET of the URL, or null when it cannot be fetched or the answer is not 200.
     */
    public static String fetch(String url) {
        try {
            return fetch(new HttpGet(url));
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "bad url " + url);
            return null;
        }
    }

    /**
     * The body of the request's answer, or null when it fails or the answer is not 200.
     */
    public static String fetch(HttpUriRequest request) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        DefaultHttpClient client = new DefaultHttpClient(params);
        try {
            HttpResponse response = client.execute(request);
            if (response.getStatusLine().getStatusCode() != 200 || response.getEntity() == null) {
                return null;
            }
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            Log.d(TAG, "fetch failed: " + e);
            return null;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Fetches the URL in the background; the callback gets eSuccessful with the text, or eFailed.
     */
    public final void fetch(String url, HttpResultCallback callback) {
        this.url = url;
        this.callback = callback;
        HttpUriRequest request;
        try {
            request = new HttpGet(url);
        } catch (IllegalArgumentException e) {
            handleResult(null);
            return;
        }
        new PageFetchTask(this, (byte) 0).execute(new HttpUriRequest[] {request});
    }

    final void handleResult(String html) {
        if (callback != null) {
            callback.onResult(html != null ? HttpDownloaderResult.eSuccessful : HttpDownloaderResult.eFailed,
                    url, html);
        }
    }
}
