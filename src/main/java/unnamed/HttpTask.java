/*
 * Carries one network job: the request, its connect and read timeouts, a callback, a cancel flag
 * and a start time, which ConnectThread reads when it runs the job. The static buildUrl appends
 * the caller's query pairs, plus a device id and the current time, to a base URL.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.video.VideoApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网络访问任务, 包含HttpUriRequest以及HttpCallBack
 */
public class HttpTask {

    /**
     * Null by default. getRequest is not final, so a subclass can build the request there instead,
     * and ConnectThread reports any exception it throws.
     */
    protected HttpUriRequest request = null;
    /**
     * Both timeouts are in milliseconds, 15000 each; ConnectThread copies them into fresh client
     * params on every run.
     */
    protected int connectTimeout = 15000;
    protected int soTimeout = 15000;
    protected HttpCallBack callback = null;
    protected boolean cancelled = false;
    /**
     * Zero until setStartTime is called, since no constructor sets it.
     */
    protected long startTime;

    public HttpTask() {
    }

    private HttpTask(HttpCallBack callback) {
        this.request = null;
        this.callback = callback;
        this.connectTimeout = 15000;
        this.soTimeout = 15000;
    }

    /**
     * @param httpCallBack
     *            请求回调
     */
    public HttpTask(HttpCallBack httpCallBack, byte w) {
        // The byte argument is not used; only the callback is passed on.
        this(httpCallBack);
    }

    public final HttpCallBack getCallback() {
        return callback;
    }

    public HttpUriRequest getRequest() {
        return request;
    }

    public final int getConnectTimeout() {
        return connectTimeout;
    }

    public final int getSoTimeout() {
        return soTimeout;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * 使用URL加上后缀参数, 得到完整的URL.
     * 
     * @param url
     *            完整的URL
     * @param querys
     *            后缀参数
     * @return 组装好的URL
     */
    public static String buildUrl(String url, List<NameValuePair> querys) {

        StringBuilder uri = new StringBuilder(url);

        List<NameValuePair> queryStringList = new ArrayList<NameValuePair>();
        // A null or empty list is allowed; then only the two added pairs are appended.
        if (querys != null && querys.size() > 0) {
            queryStringList.addAll(querys);
        }
        // 加上CUID和TimeStamp
        NameValuePair pair = new BasicNameValuePair("mtj_cuid",
                UrlUtils.encode(Analytics.getCuid(VideoApplication.getInstance().getApplicationContext())));
        queryStringList.add(pair);

        // Milliseconds since the epoch, so two builds of the same URL differ once the clock moves
        // on.
        pair = new BasicNameValuePair("mtj_timestamp",
                String.valueOf(System.currentTimeMillis()));
        queryStringList.add(pair);

        if (queryStringList.size() != 0) {

            // Join rule: a trailing ? takes the pairs directly, any other ? gets &, a trailing /
            // gets ?, and anything else gets /?, so a/b becomes a/b/?…; the trailing-? test comes
            // first.
            if (url.endsWith("?")) {
                uri.append(QueryBuilder.toQueryString(queryStringList));
            } else if (url.indexOf('?') != -1) {
                uri.append('&').append(QueryBuilder.toQueryString(queryStringList));
            } else if (url.endsWith("/")) {
                uri.append('?').append(QueryBuilder.toQueryString(queryStringList));
            } else {
                uri.append("/?").append(QueryBuilder.toQueryString(queryStringList));
            }
        }
        return uri.toString();
    }
}
