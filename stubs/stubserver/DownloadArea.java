package stubserver;

import java.net.URI;
import java.util.Random;

import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): the media behind the catalogue's pages. "/tc" finds the
 * play url of a video page ("src"), as the sniffers and downloads ask for it: every page this
 * server gives out has one media file, "/media" + the page's path + ".mp4". "/media/" serves that
 * file: its bytes are computed from its path (the same path always gives the same bytes, between
 * 64 and 320 KB), with "Range: bytes=N-" answered as 206 from byte N.
 */
final class DownloadArea {

    static void register(StubServer server) {
        server.on("/tc", DownloadArea::sniff);
        server.on("/media/", DownloadArea::media);
    }

    private static Reply sniff(Call call) throws Exception {
        String src = call.param("src", "");
        JSONObject result = new JSONObject();
        String path = src.length() == 0 ? "" : new URI(src).getPath();
        if (path == null || !path.startsWith("/detail/page/")) {
            return Reply.json(result.put("video_source_type", "").put("video_source_url", ""));
        }
        return Reply.json(result.put("video_source_type", "iphone")
                .put("video_source_url", call.base() + "/media" + path + ".mp4"));
    }

    /** The bytes of the media file at this path. */
    static byte[] content(String path) {
        Random random = new Random(path.hashCode());
        byte[] body = new byte[64 * 1024 + random.nextInt(256 * 1024)];
        random.nextBytes(body);
        return body;
    }

    private static Reply media(Call call) {
        if (!call.path().endsWith(".mp4")) {
            return null;
        }
        byte[] body = content(call.path());
        String range = call.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String from = range.substring(6, range.indexOf('-') < 0 ? range.length() : range.indexOf('-'));
            int start = Integer.parseInt(from.trim());
            if (start >= body.length) {
                return Reply.status(416, "range not satisfiable");
            }
            byte[] part = new byte[body.length - start];
            System.arraycopy(body, start, part, 0, part.length);
            return Reply.partial(part, "video/mp4");
        }
        return Reply.bytes(body, "video/mp4");
    }
}
