package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): the channel pages' requests, answered from
 * stubs/catalogue/channel/. The poster lists ("/adnativemovie/", "/adnativemicromovie/") are cut
 * by the chosen filter terms, sorted by "order" and sliced from "beg" to "end"; "/conds/" gives the
 * filter conditions and orders of a "worktype"; "/adindex/" the banner; "/adnativelist/" the
 * ranking of a "req" kind by rating, 20 a "page". Posters are plain PNGs coloured by their name.
 */
final class ChannelArea {
    static final int RANKING_PAGE = 20;

    static void register(StubServer server) {
        server.on("/adnativemovie/", call -> list(call, "adnativemovie", "channel/movies.json"));
        server.on("/adnativemicromovie/", call -> list(call, "adnativemicromovie", "channel/micromovies.json"));
        server.on("/conds/", call -> {
            JSONObject conds = call.json("channel/conds.json").optJSONObject(call.param("worktype", "adnativemovie"));
            return conds == null ? Reply.status(404, "unknown worktype") : Reply.json(conds);
        });
        server.on("/adindex/", call -> Reply.json(call.json("channel/banner.json")));
        server.on("/adnativelist/", ChannelArea::ranking);
        server.on("/channel/poster/", call -> Reply.bytes(png(call.path()), "image/png"));
    }

    private static Reply list(Call call, String worktype, String file) throws Exception {
        JSONArray conds = call.json("channel/conds.json").getJSONObject(worktype).getJSONArray("conds");
        List<JSONObject> works = new ArrayList<JSONObject>();
        JSONArray all = call.jsonArray(file);
        for (int i = 0; i < all.length(); i++) {
            JSONObject work = all.getJSONObject(i);
            boolean keep = true;
            for (int c = 0; c < conds.length() && keep; c++) {
                String field = conds.getJSONObject(c).getString("field");
                String term = call.param(field, "");
                keep = term.isEmpty() || ("," + work.optString(field) + ",").contains("," + term + ",");
            }
            if (keep) {
                works.add(work);
            }
        }
        String order = call.param("order", "hot");
        final String key = order.equals("pubtime") ? "year" : order;
        Collections.sort(works, Comparator.comparingDouble((JSONObject w) -> -w.optDouble(key, 0)));
        int beg = Math.max(0, call.intParam("beg", 0));
        int end = Math.min(works.size(), Math.max(beg, call.intParam("end", beg + 18)));
        JSONArray videos = new JSONArray();
        for (int i = beg; i < end; i++) {
            JSONObject work = works.get(i);
            videos.put(new JSONObject()
                    .put("works_id", work.getString("works_id"))
                    .put("title", work.getString("title"))
                    .put("works_type", "movie")
                    .put("img_url", call.base() + "/channel/poster/" + work.getString("works_id") + ".png")
                    .put("rating", work.getInt("rating"))
                    .put("hot", work.getInt("hot"))
                    .put("duration", work.getString("duration"))
                    .put("intro", work.getString("intro"))
                    .put("update", work.getString("year")));
        }
        JSONObject list = new JSONObject().put("video_num", works.size()).put("end", end).put("videos", videos);
        return Reply.json(new JSONObject().put("video_list", list));
    }

    private static Reply ranking(Call call) throws Exception {
        String kind = call.param("req", "movie");
        List<JSONObject> works = new ArrayList<JSONObject>();
        JSONArray all = call.jsonArray("channel/movies.json");
        for (int i = 0; kind.equals("movie") && i < all.length(); i++) {
            works.add(all.getJSONObject(i));
        }
        Collections.sort(works, Comparator.comparingInt((JSONObject w) -> -w.optInt("rating")));
        int page = Math.max(1, call.intParam("page", 1));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * RANKING_PAGE; i < Math.min(works.size(), page * RANKING_PAGE); i++) {
            JSONObject work = works.get(i);
            items.put(new JSONObject()
                    .put("works_id", work.getString("works_id"))
                    .put("title", work.getString("title"))
                    .put("works_type", kind)
                    .put("imgv_url", call.base() + "/channel/poster/" + work.getString("works_id") + ".png")
                    .put("rating", work.getInt("rating"))
                    .put("actor", work.getString("actor"))
                    .put("type", work.getString("type"))
                    .put("area", work.getString("area"))
                    .put("update", work.getString("year"))
                    .put("is_play", String.valueOf(work.getInt("is_play"))));
        }
        return Reply.json(items);
    }

    /** A 60x84 PNG of one colour picked from the name. */
    static byte[] png(String name) throws Exception {
        int w = 60, h = 84, rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(head);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(data, "IHDR", head.toByteArray());
        chunk(data, "IDAT", z.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws Exception {
        out.writeInt(body.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
