/*
 * Base class for the API tasks. It installs a TaskCallbackAdapter as the HTTP callback, so
 * subclasses only build requests and parse responses, and it keeps the caller's listener in
 * callback2.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.VideoApplication;

import org.apache.http.HttpResponse;

public abstract class BaseApiTask extends HttpTask {
    protected Context context = VideoApplication.getInstance().getApplicationContext();

    /**
     * Receives the results. The constructor always sets it, and falls back to a listener that
     * ignores events when none is given.
     */
    public RequestListener callback2;

    private RequestListener defaultCallback = new NoopCallback(this);

    public BaseApiTask(Context context, RequestListener callback) {
        if (context == null) {
            this.context = VideoApplication.getInstance().getApplicationContext();
        } else {
            // Only the application context is kept, whatever context is passed in.
            this.context = context.getApplicationContext();
        }
        this.callback = new TaskCallbackAdapter(this);
        if (callback != null) {
            this.callback2 = callback;
        } else {
            this.callback2 = defaultCallback;
        }
    }

    public BaseApiTask() {
        this(null, null);
    }

    public BaseApiTask(RequestListener callback) {
        this(null, callback);
    }

    public void onStart() {

    }

    public abstract boolean parseResponse(HttpResponse response);

}
