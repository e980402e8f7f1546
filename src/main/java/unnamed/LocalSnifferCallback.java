package unnamed;

import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.sniffer.SmallSiteUrl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The page itself, fetched by SniffDispatcher: a video element's source in its HTML is the page's
 * media. Sets the vsniffer flag; a page with a video is delivered, else a failure is reported
 * (delivered only once the sniffer service has failed too).
 */
final class LocalSnifferCallback implements HttpResultCallback {
    private static final Pattern VIDEO = Pattern.compile("<video[^>]*\\ssrc=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern SOURCE = Pattern.compile("<source[^>]*\\ssrc=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    private final SniffDispatcher dispatcher;
    private final String url;

    LocalSnifferCallback(SniffDispatcher dispatcher, String url) {
        this.dispatcher = dispatcher;
        this.url = url;
    }

    @Override
    public void onResult(HttpDownloaderResult result, String requestUrl, String content) {
        SniffDispatcher.setVsnifferDone(dispatcher);
        SmallSiteUrl found = new SmallSiteUrl();
        if (result == HttpDownloaderResult.eSuccessful && content != null) {
            Matcher video = VIDEO.matcher(content);
            Matcher source = SOURCE.matcher(content);
            String media = video.find() ? video.group(1) : source.find() ? source.group(1) : null;
            if (media != null) {
                Matcher title = TITLE.matcher(content);
                found.setTitle(title.find() ? title.group(1).trim() : "");
                found.setPlayUrl(media);
                found.addItem(url, "1");
            }
        }
        if (found.getUrls().isEmpty()) {
            SniffDispatcher.deliverFailure(dispatcher, url);
        } else {
            SniffDispatcher.deliverResult(dispatcher, url, found);
        }
    }
}
