/*
 * Base for controllers that keep a context and a handler, on which subclass work posts its
 * results.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class BaseController {
    protected Context context = null;
    protected Handler handler = null;

    public BaseController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
}
