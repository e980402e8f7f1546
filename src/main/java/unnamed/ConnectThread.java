/*
 * Worker thread that drains its RequestQueue's shared task list in order. On each pass it removes
 * the head HttpTask under the list's lock, builds that task's request and calls onStart. It then
 * checks the network monitor, runs the request on a client made for that task alone, and reports
 * onSuccess or onFailure to the task's callback. The running request and its params sit in fields
 * so that cancel(), called from another thread, can reach them. Once the list is empty the thread
 * ends, swapping itself in manager.threads for a new ConnectThread that this code does not start.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 访问网络请求线程, 用于从任务队列、取得请求任务、执行任务.
 */
final class ConnectThread extends Thread {

    /**
     * Shared owner: taskQueue and threads are read and also used as locks, and networkMonitor and
     * context are read for each task.
     */
    final RequestQueue manager;
    private DefaultHttpClient httpClient;
    private HttpParams params;
    private HttpTask currentTask = null;
    /**
     * Volatile so cancel(), running on another thread, sees the request that run() is executing.
     */
    private volatile HttpUriRequest currentRequest = null;
    private volatile boolean paused = false;
    private volatile boolean stopped = false;
    /**
     * Set by cancel() and cleared after each task, so a cancel only silences the callbacks of the
     * task running at that moment.
     */
    private volatile boolean cancelled = false;

    ConnectThread(RequestQueue manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        while (!stopped) {
            // Stores the current wall-clock time in Counters.txBytes on every pass and logs its
            // gap from Counters.rxBytes.
            Counters.txBytes = System.currentTimeMillis();
            long t = Counters.txBytes - Counters.rxBytes;
            Log.d("video", "duration = " + t);

            // Taking the head under the list's own lock means two threads never get the same task;
            // an empty list ends the loop and leads to the thread swap below.
            synchronized (manager.taskQueue) {
                if (manager.taskQueue.size() > 0) {
                    currentTask = (HttpTask) manager.taskQueue.remove(0);
                } else {
                    break;
                }
            }

            HttpCallBack callback = currentTask.getCallback();

            // The request is built before onStart, so a task's cache look-up there sees its URL.
            // A task that fails to build its request gets the failure below, as before.
            HttpUriRequest request = null;
            Exception requestError = null;
            try {
                request = currentTask.getRequest();
                currentRequest = request;
            } catch (Exception e) {
                requestError = e;
            }
            // onStart runs even when building the request failed, because that failure is only
            // reported later.
            if (callback != null) {
                callback.onStart();
            }

            // A missing monitor counts as no network, and this failure is reported without the
            // stopped and cancelled checks used further down.
            if (manager.networkMonitor == null || !manager.networkMonitor.isAvailable()) {
                if (callback != null) {
                    callback.onFailure(currentTask,
                            HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION, new Exception("network is disconnected!"));
                }
            } else {
                HttpResponse httpResponse = null;
                try {
                    params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(params, "utf-8");
                    // Timeouts come from the task, 15000 ms each unless a subclass sets other
                    // values.
                    HttpConnectionParams.setConnectionTimeout(params, currentTask.getConnectTimeout());
                    HttpConnectionParams.setSoTimeout(params, currentTask.getSoTimeout());
                    HttpClientParams.setCookiePolicy(params, CookiePolicy.BROWSER_COMPATIBILITY);
                    Context context = manager.context;
                    // WAP网络下使用当前APN的代理
                    if (PhoneUtils.isWapNetwork()) {
                        try {
                            // Only the first row is read, and its proxy is always used on port 80.
                            // A missing or bad value lands in the catch below, and the request
                            // then goes without a proxy.
                            Uri uri = Uri.parse("content://telephony/carriers/preferapn");
                            Cursor cursor = null;
                            try {
                                cursor = context.getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null && cursor.moveToNext()) {
                                    String proxy = cursor.getString(cursor.getColumnIndex("proxy"));
                                    params.setParameter("http.route.default-proxy", new HttpHost(proxy, 80));
                                }
                            } finally {
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }
                            }
                        } catch (Exception e) {
                            // 代理设置失败时不使用代理
                        }
                    }

                    httpClient = new DefaultHttpClient(params);
                    // Up to three retries, including for requests that were already sent.
                    HttpRequestRetryHandler handler = new DefaultHttpRequestRetryHandler(3, true);
                    httpClient.setHttpRequestRetryHandler(handler);

                    // Thrown only after the client exists, so the finally still shuts it down, and
                    // the catch reports the error as UNKNOW_EXCEPTION.
                    if (requestError != null) {
                        throw requestError;
                    }
                    httpResponse = httpClient.execute(request);

                    // The body is consumed in the finally right after this returns, so the
                    // callback must read the response before returning.
                    if (callback != null && !stopped && !cancelled) {
                        callback.onSuccess(currentTask, httpResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(RequestQueue.TAG, "AsyncConnectThread.error: " + e.toString());
                    if (callback != null && !stopped && !cancelled) {
                        callback.onFailure(currentTask, HttpCallBack.EXCEPTION_TYPE.UNKNOW_EXCEPTION, e);
                    }
                } finally {
                    try {
                        // Consuming the entity first releases its connection; the client is then
                        // shut down because a new one is built for each task.
                        if (null != httpResponse && null != httpResponse.getEntity()) {
                            httpResponse.getEntity().consumeContent();
                        }
                        if (null != httpClient) {
                            httpClient.getConnectionManager().shutdown();
                        }
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }

            // Clearing these means a later cancel() aborts nothing, and getCurrentTask() returns
            // null between tasks.
            cancelled = false;
            currentRequest = null;
            currentTask = null;
        }

        // 任务列表已空, 将此线程从线程列表中删除, 并加入一个新的线程.
        synchronized (manager.threads) {
            manager.threads.remove(this);
            manager.threads.add(new ConnectThread(manager));
        }

        // 重设终止标志
        paused = false;
        stopped = false;
    }

    /**
     * 取消当前请求
     */
    public final void cancel() {
        // The flag is set before the abort, so when abort() makes execute throw, the failure
        // callback is already suppressed.
        cancelled = true;
        // Read once into a local because run() may set the field to null at any moment.
        HttpUriRequest request = currentRequest;
        if (request != null) {
            request.abort();
        }
        if (params != null) {
            HttpConnectionParams.setConnectionTimeout(params, 1);
            HttpConnectionParams.setSoTimeout(params, 1);
        }
    }

    public final void pause() {
        paused = true;
    }

    public final HttpTask getCurrentTask() {
        return currentTask;
    }

    public final boolean isPaused() {
        return paused;
    }
}
