/*
 * Plain holder pairing a history entry's URL and title with its adapter; both strings start null
 * until a caller assigns them.
 */
package unnamed;

import com.baidu.video.browser.BrowserHistoryAdatper;

public final class HistoryEntryHolder {
    final BrowserHistoryAdatper adapter;
    public String url;
    public String title;

    public HistoryEntryHolder(BrowserHistoryAdatper browserHistoryAdatper) {
        this.adapter = browserHistoryAdatper;
        this.url = null;
        this.title = null;
    }
}
