/*
 * Turns the outcome of an order request into messages for the fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class OrderLoaderCallback implements RequestListener{
    final OrderLoader loader;
    
    OrderLoaderCallback(OrderLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(HttpTask request) {
        // Message 1 carries the loader's OrderInfo, the same object the task was built with;
        // PersonalOrderFragment.handleMessage reads it as msg.obj.
        final int what = 1;
        Message msg = loader.handler.obtainMessage(what, loader.orderData);
        msg.sendToTarget();
    }

    @Override
    public final void onFailure(HttpTask request, HttpCallBack.EXCEPTION_TYPE expType) {
        // Message 2 carries no data; the fragment answers it with a network error view.
        final int what = 2;
        loader.handler.sendEmptyMessage(what);
    }
}
