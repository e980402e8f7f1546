/*
 * Holds the listener and context set by init, plus the last URL, last type and ready state. reset
 * returns these three to empty strings and true.
 */
package unnamed;

import android.content.Context;

abstract class SnifferConfigBase {
    private SnifferConfigListener listener = null;
    protected String lastType = "";
    protected String lastUrl = "";
    protected Context context = null;
    protected boolean ready = true;

    protected void init(SnifferConfigListener snifferConfigListener, Context context) {
        this.listener = snifferConfigListener;
        this.context = context;
    }

    public final void reset() {
        this.lastUrl = "";
        this.lastType = "";
        this.ready = true;
    }
}
