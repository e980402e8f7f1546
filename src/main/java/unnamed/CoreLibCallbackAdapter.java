/*
 * Wraps a caller's HttpCallBack for a CoreLibDownloadRequest, so that a successful response is
 * first saved and unzipped by the request's parseResponse. The caller's onSuccess runs only when
 * that call returns true, and failures pass straight through.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;

final class CoreLibCallbackAdapter implements HttpCallBack {

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure(HttpTask task, HttpCallBack.EXCEPTION_TYPE type, Exception e) {
        delegate.onFailure(task, type, e);
    }

    @Override
    public final void onSuccess(HttpTask task, HttpResponse response) {
        // When parseResponse returns false, the delegate receives no onSuccess from this method.
        if (owner.parseResponse(response))
            delegate.onSuccess(task, response);
    }

    private final HttpCallBack delegate;
    final CoreLibDownloadRequest owner;

    CoreLibCallbackAdapter(CoreLibDownloadRequest task, HttpCallBack callback) {
        owner = task;
        delegate = callback;
    }
}
