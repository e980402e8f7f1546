/*
 * View holder for a child row of the history list, keeping its title and icon views next to the
 * adapter that created it; both views start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.video.browser.BrowserHistoryAdatper;

public final class HistoryChildHolder {
    final BrowserHistoryAdatper adapter;
    public TextView titleView;
    public ImageView iconView;

    private HistoryChildHolder(BrowserHistoryAdatper browserHistoryAdatper) {
        this.adapter = browserHistoryAdatper;
        this.titleView = null;
        this.iconView = null;
    }

    /**
     * The byte argument is unused; it only gives callers access to the private constructor.
     */
    public HistoryChildHolder(BrowserHistoryAdatper browserHistoryAdatper, byte ignored) {
        this(browserHistoryAdatper);
    }
}
