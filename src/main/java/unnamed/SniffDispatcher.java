/*
 * Starts two requests for one page URL: one to a remote sniff service and one that fetches the
 * page itself. Their outcomes are collected in four done flags set through the static setters.
 * deliverResult and deliverFailure decide from those flags when the single SniffCompleteListener
 * is told, and each clears the callback after reporting, so later calls report nothing. sniff
 * resets the flags and the callback, so one instance serves one request at a time.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.video.sniffer.SmallSiteUrl;

import java.util.Map;

public class SniffDispatcher {
    static final String TAG = SniffDispatcher.class.getSimpleName();
    SniffCompleteListener callback = null;
    Context context = null;
    /**
     * Each flag marks one source as finished. All four start false and are reset by every sniff
     * call.
     */
    boolean idmapDone = false;
    boolean mBaiduDone = false;
    boolean sourceDone = false;
    boolean vsnifferDone = false;

    static void setIdmapDone(SniffDispatcher dispatcher) {
        dispatcher.idmapDone = true;
    }

    static void setVsnifferDone(SniffDispatcher dispatcher) {
        dispatcher.vsnifferDone = true;
    }

    static void setMBaiduDone(SniffDispatcher dispatcher) {
        dispatcher.mBaiduDone = true;
    }

    static void setSourceDone(SniffDispatcher dispatcher) {
        dispatcher.sourceDone = true;
    }

    public final void sniff(String str, Context context, SniffCompleteListener callback) {
        this.idmapDone = false;
        this.vsnifferDone = false;
        this.mBaiduDone = false;
        this.sourceDone = false;
        this.callback = callback;
        this.context = context;
        String str2 = str;
        // Wrapped portal links carry the real page in src, and the decoded src becomes the target.
        // A link without src is answered at once with an empty SmallSiteUrl.
        if (str2.startsWith("http://m.portal.example") || str2.startsWith("http://www.portal.example") || str2.startsWith("http://app.video.portal.example/link/")) {
            Map d = UrlUtils.parseQuery(str2);
            if (d.containsKey("src")) {
                str2 = UrlUtils.decode((String) d.get("src"));
            } else {
                this.callback.onSniffed(str, new SmallSiteUrl());
                return;
            }
        }
        Log.d(TAG, "will sniffer " + str2);
        // The remote query carries the app version, the device id and the encoded target. Both
        // callbacks receive the original str, so results are reported against the URL the caller
        // passed, not the unwrapped one.
        String format = String.format(UrlConfig.resolve("http://idmap.p2sp.portal.example/vsniffer?from=1&version=%s&pccode=%s&url=%s"), new Object[]{AppConfig.versionName, DeviceInfo.getDeviceId(context), UrlUtils.encode(str2)});
        HttpFetcher httpFetcher = new HttpFetcher();
        httpFetcher.fetch(format, new NetSnifferCallback(this, str));
        httpFetcher = new HttpFetcher();
        httpFetcher.fetch(str2, new LocalSnifferCallback(this, str));
    }

    // Hands a found result to the callback once the request state allows it; the callback is used only once.
    static void deliverResult(SniffDispatcher dispatcher, String str, SmallSiteUrl url) {
        // The first matching branch reports url as is, even when it is empty. A non-null,
        // non-empty url list is reported at once whatever the flags. For example, with only
        // vsnifferDone set and an empty list, no branch matches and nothing is reported yet.
        if (dispatcher.sourceDone && dispatcher.mBaiduDone) {
            if (dispatcher.callback != null) {
                dispatcher.callback.onSniffed(str, url);
            }
            dispatcher.callback = null;
        } else if (url != null && url.getUrls() != null && url.getUrls().size() > 0) {
            if (dispatcher.callback != null) {
                dispatcher.callback.onSniffed(str, url);
            }
            dispatcher.callback = null;
        } else if (dispatcher.sourceDone && dispatcher.idmapDone) {
            if (dispatcher.callback != null) {
                dispatcher.callback.onSniffed(str, url);
            }
            dispatcher.callback = null;
        } else if (dispatcher.mBaiduDone && dispatcher.vsnifferDone) {
            if (dispatcher.callback != null) {
                dispatcher.callback.onSniffed(str, url);
            }
            dispatcher.callback = null;
        }
    }

    // Reports an empty result once the request state shows nothing more will come.
    static void deliverFailure(SniffDispatcher dispatcher, String str) {
        // For example, sourceDone alone is enough to report an empty SmallSiteUrl, while idmapDone
        // also needs vsnifferDone; idmapDone by itself reports nothing.
        if (dispatcher.idmapDone && dispatcher.vsnifferDone) {
            if (dispatcher.callback != null) {
                dispatcher.callback.onSniffed(str, new SmallSiteUrl());
            }
            dispatcher.callback = null;
        } else if (dispatcher.sourceDone) {
            if (dispatcher.callback != null) {
                dispatcher.callback.onSniffed(str, new SmallSiteUrl());
            }
            dispatcher.callback = null;
        } else if (dispatcher.mBaiduDone) {
            if (dispatcher.callback != null) {
                dispatcher.callback.onSniffed(str, new SmallSiteUrl());
            }
            dispatcher.callback = null;
        }
    }
}
