package unnamed;

import com.baidu.video.sniffer.SmallSiteUrl;

/** The end of a page sniff (SniffDispatcher): the page asked for and what was found on it. */
public interface SniffCompleteListener {
    void onSniffed(String url, SmallSiteUrl result);
}
