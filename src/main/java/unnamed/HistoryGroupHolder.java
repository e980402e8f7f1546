/*
 * View holder for a history group row, keeping its title and URL text views next to the owning
 * adapter; both views start null.
 */
package unnamed;

import android.widget.TextView;

import com.baidu.video.browser.BrowserHistoryAdatper;

public final class HistoryGroupHolder {
    final BrowserHistoryAdatper adapter;
    public TextView titleView;
    public TextView urlView;

    private HistoryGroupHolder(BrowserHistoryAdatper browserHistoryAdatper) {
        this.adapter = browserHistoryAdatper;
        this.titleView = null;
        this.urlView = null;
    }

    /**
     * The byte parameter is ignored and only gives callers access to the private constructor.
     */
    public HistoryGroupHolder(BrowserHistoryAdatper browserHistoryAdatper, byte ignored) {
        this(browserHistoryAdatper);
    }
}
