package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): the player core's download. "/adapp_static/<version>/<cpu>.zip"
 * (PlayerCoreLoader's CoreLibDownloadRequest) answers a zip of the core's three library files. The
 * core itself is a stand-in (stubs/com/baidu/cyberplayer), so the files hold only a line naming what
 * they stand for; the loader only checks that they are there. "/mt/<tvid>/" (PlayerManager) gives the
 * definitions of one catalogue episode (tvid "<id>-<site>-<episode>", as /xqsingle/ names it): fast
 * (96), standard (1) and high (2), each a "/media/mt/<tvid>/<type>.mp4" file (download's /media/).
 */
final class PlayerArea {
    private static final String[] LIBRARIES = {"libcyberplayer-core.so", "libcyberplayer.so", "libffmpeg.so"};

    static void register(StubServer server) {
        server.on("/adapp_static/", call -> {
            String path = call.path();
            if (!path.endsWith(".zip")) {
                return Reply.status(404, "no such file");
            }
            String cpu = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            return Reply.bytes(zip(cpu), "application/zip");
        });
        server.on("/mt/", PlayerArea::definitions);
    }

    private static Reply definitions(Call call) throws Exception {
        String tvid = call.path().replaceAll("^/mt/|/$", "");
        if (!isEpisode(call, tvid)) {
            return Reply.status(404, "no episode " + tvid);
        }
        JSONArray list = new JSONArray();
        for (int type : new int[] { 96, 1, 2 }) {
            list.put(new JSONObject().put("vd", type).put("vid", tvid + "-" + type)
                    .put("m3u", call.base() + "/media/mt/" + tvid + "/" + type + ".mp4"));
        }
        return Reply.json(new JSONObject().put("code", "A00000").put("data", new JSONObject().put("mtl", list)));
    }

    /** Whether the tvid names an episode of a catalogue title on one of its sites. */
    private static boolean isEpisode(Call call, String tvid) throws Exception {
        for (String file : new String[] { "detail/series.json", "channel/movies.json", "channel/micromovies.json" }) {
            JSONArray titles = call.jsonArray(file);
            for (int i = 0; i < titles.length(); i++) {
                String id = titles.getJSONObject(i).optString("id", titles.getJSONObject(i).optString("works_id"));
                JSONObject title = tvid.startsWith(id + "-") ? DetailArea.find(call, id) : null;
                JSONArray sites = title == null ? new JSONArray() : title.getJSONArray("sites");
                for (int s = 0; s < sites.length(); s++) {
                    String prefix = id + "-" + sites.getJSONArray(s).getString(1) + "-";
                    if (tvid.startsWith(prefix) && hasEpisode(title, sites.getJSONArray(s), tvid.substring(prefix.length()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean hasEpisode(JSONObject title, JSONArray site, String episode) throws Exception {
        if (title.has("years")) {
            return title.getJSONObject("years").toString().contains("\"" + episode + "\"");
        }
        try {
            int n = Integer.parseInt(episode);
            return n >= 1 && n <= site.getInt(2);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static byte[] zip(String cpu) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : LIBRARIES) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(("stand-in for the player core's " + name + " (" + cpu + ")\n").getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
