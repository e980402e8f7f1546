/*
 * Holds the state for one order request: the request queue, the callback, the latest task and the
 * OrderInfo that the task uses. PersonalOrderFragment reads and replaces these fields directly
 * when it starts a load.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class OrderLoader extends BaseController{
    protected OrderLoader(Context context, Handler handler) {
        // The queue comes from RequestQueueFactory for this context, and one OrderInfo is reused
        // by every request this loader makes.
        super(context, handler);
        taskManager = RequestQueueFactory.getQueue(context);
        orderData = new OrderInfo();
    }    
    
    RequestQueue taskManager;
    RequestListener listener;
    OrderListTask task;    
    OrderInfo orderData;
    {
        // Instance initializers run before the constructor body, so the callback exists before the
        // queue and the order data are set.
        listener = new OrderLoaderCallback(this);
    }
}
