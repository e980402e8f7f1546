package unnamed;

import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.sniffer.SmallSiteUrl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer of the page sniffer service (/vsniffer) for SniffDispatcher:
 * {"title", "url", "play_url" (the page's media, "" for none), "episodes": [[label, page], ...]}.
 * Sets the idmap flag; a page with something to play is delivered, else a failure is reported
 * (delivered only once the page fetch has failed too).
 */
final class NetSnifferCallback implements HttpResultCallback {
    private final SniffDispatcher dispatcher;
    private final String url;

    NetSnifferCallback(SniffDispatcher dispatcher, String url) {
        this.dispatcher = dispatcher;
        this.url = url;
    }

    @Override
    public void onResult(HttpDownloaderResult result, String requestUrl, String content) {
        SniffDispatcher.setIdmapDone(dispatcher);
        SmallSiteUrl found = new SmallSiteUrl();
        if (result == HttpDownloaderResult.eSuccessful && content != null) {
            try {
                JSONObject answer = new JSONObject(content);
                found.setTitle(answer.optString("title"));
                found.setPlayUrl(answer.optString("play_url"));
                JSONArray episodes = answer.optJSONArray("episodes");
                for (int i = 0; episodes != null && i < episodes.length(); i++) {
                    JSONArray episode = episodes.getJSONArray(i);
                    found.addItem(episode.getString(1), episode.getString(0));
                }
                if (found.getSniffedItems().isEmpty() && !StringUtils.isEmpty(found.getPlayUrl())) {
                    found.addItem(answer.optString("url", url), "1");
                }
            } catch (Exception e) {
                found = new SmallSiteUrl();
            }
        }
        if (found.getUrls().isEmpty()) {
            SniffDispatcher.deliverFailure(dispatcher, url);
        } else {
            SniffDispatcher.deliverResult(dispatcher, url, found);
        }
    }
}
