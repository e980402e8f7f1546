/*
 * Finds a playable address for a page URL. sniffUrl first asks a remote service. A JSON reply
 * whose video_source_type is iphone and that carries a video_source_url is returned at once.
 * Otherwise the work falls back to a LocalSniffer, whose result comes back through
 * LocalSniffCallbackAdapter. The listener field is the single output and is cleared after a result
 * is delivered.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.VideoApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmallSiteSniffer {
    public SniffResultListener listener = null;
    ConfigManager settings = ((ConfigManager) ConfigManagerProvider.getConfigManager(VideoApplication.getInstance()));

    final void sniffUrl(String str) {
        // An empty URL reports failure but leaves the listener set.
        if (StringUtils.isEmpty(str)) {
            if (this.listener != null) {
                this.listener.onResult(false, str);
            }
            return;
        }
        ConfigManager configManager = this.settings;
        Log.i(getClass().getName(), "netSniff ");
        StringUtils2.markStart();
        // The page URL is encoded before it is placed in the src query parameter.
        String str3 = HttpFetcher.fetch(String.format(UrlConfig.resolve("http://gate.portal.example/tc?m=8&video_app=1&ajax=1&src=%s"), new Object[]{UrlUtils.encode(str)}));
        if (!StringUtils.isEmpty(str3)) {
            try {
                JSONObject jSONObject = new JSONObject(str3);
                if (jSONObject.optString("video_source_type").equalsIgnoreCase("iphone")) {
                    String optString = jSONObject.optString("video_source_url");
                    if (!StringUtils.isEmpty(optString)) {
                        if (this.listener != null) {
                            this.listener.onResult(true, optString);
                        }
                        this.listener = null;
                        return;
                    }
                }
            } catch (JSONException e) {
                // A malformed reply is reported as a bigsite_sniffer event and then falls through
                // to the local sniff, as does an empty or non-matching reply.
                StatsReporter.getInstance();
                StatsReporter.trackEvent(VideoApplication.getInstance(), "bigsite_sniffer", str, 2, null);
                e.printStackTrace();
            }
        }
        localSniff(str);
    }

    private synchronized void localSniff(String str) {
        String str2 = "";
        Log.i(getClass().getName(), new StringBuilder(String.valueOf(str2)).append("localSniff type : ").toString());
        new LocalSniffer(VideoApplication.getInstance(), new LocalSniffCallbackAdapter(this)).start(str);
    }
}
