/*
 * Turns the outcome of the cinema request into handler messages for the fragment. Both paths clear
 * the loader's loading flag first, then post what 1 with NO_EXCEPTION, or what 2 with the failure
 * type.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class CinemaListLoadCallback implements RequestListener {
	final CinemaListLoader loader;
	
	CinemaListLoadCallback(CinemaListLoader loader) {
		this.loader = loader;
	}

    @Override
    public final void onSuccess(HttpTask request) {
        this.loader.loading = false;
        // The message goes to the loader's handler, so the fragment gets the result on that
        // handler's thread rather than the request's.
        this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 1, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
    }

    @Override
    public final void onFailure(HttpTask request, HttpCallBack.EXCEPTION_TYPE errtype) {
        this.loader.loading = false;
        this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 2, errtype));
    }
}
