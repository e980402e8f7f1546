/*
 * Holds the text of one history section together with the adapter it belongs to; the text starts
 * null.
 */
package unnamed;

import com.baidu.video.browser.BrowserHistoryAdatper;

public final class HistorySectionHolder {
    final BrowserHistoryAdatper adapter;
    public String text;

    public HistorySectionHolder(BrowserHistoryAdatper browserHistoryAdatper) {
        this.adapter = browserHistoryAdatper;
        this.text = null;
    }
}
