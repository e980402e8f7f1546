package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): the radar's and the push registration's requests, answered
 * from stubs/catalogue/nearby/hotspots.json (places, each with the channel movies watched there).
 * "/getradaruser/" gives the hotspots within "radius" metres of "latitude"/"longitude" (-1: those
 * of the city of the nearest hotspot), nearest first, from "beg" to "end"; "/getuserhistory/" the
 * videos watched at hotspot "poi_id" (at most "max_num"), with when they were watched;
 * "/getradarlist/" every movie watched at a hotspot, most played first, 12 a "page".
 * "/radarreport/" (illegal videos) and "/postradar/" (a radar video watched here) are kept as
 * received, their "info" as sent. "/message/" is the push message server: "qt=gat" gives an access
 * token for a key ("ak"), "qt=r" registers a device ("did") and is kept as received. "/vspush/" is
 * the app's own push channel: the messages of stubs/catalogue/push/vspush.json waiting for device
 * "did", those of its source ("src") for a push version ("pv") at least their "min_version", each
 * given once to a device.
 */
public final class NearbyArea {
    static final int CITY_PAGE = 12;
    private static final Map<String, List<JSONObject>> received = new LinkedHashMap<String, List<JSONObject>>();
    private static final Map<String, Set<String>> delivered = new HashMap<String, Set<String>>();

    static void register(StubServer server) {
        server.on("/getradaruser/", NearbyArea::hotspots);
        server.on("/getuserhistory/", NearbyArea::videos);
        server.on("/getradarlist/", NearbyArea::cityList);
        server.on("/radarreport/", call -> keep("radarreport", call));
        server.on("/postradar/", call -> keep("postradar", call));
        server.on("/message/", NearbyArea::message);
        server.on("/vspush/", NearbyArea::vsPush);
    }

    /** What a kind of request ("radarreport", "postradar", "register") sent, oldest first. */
    public static List<JSONObject> received(String kind) {
        synchronized (received) {
            List<JSONObject> list = received.get(kind);
            return list == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(list);
        }
    }

    private static Reply keep(String kind, Call call) throws Exception {
        synchronized (received) {
            if (!received.containsKey(kind)) {
                received.put(kind, new ArrayList<JSONObject>());
            }
            received.get(kind).add(new JSONObject(call.params()));
        }
        return Reply.json(new JSONObject().put("status", 0));
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    private static Reply hotspots(Call call) throws Exception {
        final double lat = Double.parseDouble(call.param("latitude", "0"));
        final double lng = Double.parseDouble(call.param("longitude", "0"));
        int radius = call.intParam("radius", 5000);
        JSONArray all = call.jsonArray("nearby/hotspots.json");
        List<JSONObject> spots = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            spots.add(all.getJSONObject(i));
        }
        Comparator<JSONObject> nearest = Comparator.comparingDouble(
                (JSONObject s) -> distance(lat, lng, s.optDouble("latitude"), s.optDouble("longitude")));
        Collections.sort(spots, nearest);
        String city = spots.isEmpty() ? "" : spots.get(0).getString("city");
        JSONArray users = new JSONArray();
        int beg = Math.max(0, call.intParam("beg", 0));
        int end = call.intParam("end", 50);
        int index = 0;
        for (JSONObject spot : spots) {
            boolean inside = radius == -1 ? spot.getString("city").equals(city)
                    : distance(lat, lng, spot.getDouble("latitude"), spot.getDouble("longitude")) <= radius;
            if (!inside) {
                continue;
            }
            if (index >= beg && index < end) {
                users.put(new JSONObject().put("poi_id", spot.getInt("poi_id"))
                        .put("latitude", spot.getDouble("latitude")).put("longitude", spot.getDouble("longitude"))
                        .put("video_num", spot.getJSONArray("videos").length()).put("address", spot.getString("address")));
            }
            index++;
        }
        return Reply.json(new JSONObject().put("status", 0).put("users", users));
    }

    private static Map<String, JSONObject> movies(Call call) throws Exception {
        Map<String, JSONObject> movies = new LinkedHashMap<String, JSONObject>();
        JSONArray all = call.jsonArray("channel/movies.json");
        for (int i = 0; i < all.length(); i++) {
            movies.put(all.getJSONObject(i).getString("works_id"), all.getJSONObject(i));
        }
        return movies;
    }

    private static String page(Call call, String site, String id) {
        return call.base() + "/detail/page/" + site + "/" + id;
    }

    private static Reply videos(Call call) throws Exception {
        int poi = call.intParam("poi_id", -1);
        int max = call.intParam("max_num", 100);
        JSONArray all = call.jsonArray("nearby/hotspots.json");
        Map<String, JSONObject> movies = movies(call);
        JSONArray videos = new JSONArray();
        SimpleDateFormat watched = new SimpleDateFormat("yyyy-M-d+H:m:s");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("poi_id") != poi) {
                continue;
            }
            JSONArray list = all.getJSONObject(i).getJSONArray("videos");
            for (int v = 0; v < list.length() && v < max; v++) {
                JSONObject entry = list.getJSONObject(v);
                JSONObject movie = movies.get(entry.getString("works_id"));
                String page = page(call, entry.getString("site"), entry.getString("works_id"));
                long when = System.currentTimeMillis() - entry.getLong("hours_ago") * 3600000L;
                videos.put(new JSONObject().put("video_name", movie.getString("title"))
                        .put("video_bdhd", call.base() + "/media" + page.substring(call.base().length()) + ".mp4")
                        .put("video_site", page)
                        .put("video_duration", Integer.parseInt(movie.getString("duration")) * 60)
                        .put("current_time", watched.format(new Date(when))));
            }
        }
        return Reply.json(new JSONObject().put("status", 0).put("videos", videos));
    }

    private static Reply cityList(Call call) throws Exception {
        JSONArray all = call.jsonArray("nearby/hotspots.json");
        Map<String, JSONObject> movies = movies(call);
        Set<String> watched = new LinkedHashSet<String>();
        Map<String, String> sites = new LinkedHashMap<String, String>();
        for (int i = 0; i < all.length(); i++) {
            JSONArray list = all.getJSONObject(i).getJSONArray("videos");
            for (int v = 0; v < list.length(); v++) {
                watched.add(list.getJSONObject(v).getString("works_id"));
                sites.put(list.getJSONObject(v).getString("works_id"), list.getJSONObject(v).getString("site"));
            }
        }
        List<JSONObject> works = new ArrayList<JSONObject>();
        for (String id : watched) {
            works.add(movies.get(id));
        }
        Collections.sort(works, Comparator.comparingInt((JSONObject w) -> -w.optInt("hot")));
        int page = Math.max(1, call.intParam("page", 1));
        int beg = (page - 1) * CITY_PAGE;
        JSONArray videos = new JSONArray();
        for (int i = beg; i < works.size() && i < beg + CITY_PAGE; i++) {
            JSONObject work = works.get(i);
            String id = work.getString("works_id");
            String pageUrl = page(call, sites.get(id), id);
            videos.put(new JSONObject().put("works_id", id).put("category", 1).put("title", work.getString("title"))
                    .put("img_url", call.base() + "/channel/poster/" + id + ".png")
                    .put("hot", work.getInt("hot")).put("duration", work.getString("duration") + " min")
                    .put("page_url", pageUrl)
                    .put("play_url", call.base() + "/media" + pageUrl.substring(call.base().length()) + ".mp4"));
        }
        return Reply.json(new JSONObject().put("videos", videos).put("has_more", beg + CITY_PAGE < works.size()));
    }

    private static Reply message(Call call) throws Exception {
        String qt = call.param("qt", "");
        if (qt.equals("gat")) {
            String key = call.param("ak", "");
            return key.isEmpty() ? Reply.json(new JSONObject().put("error", "no key"))
                    : Reply.json(new JSONObject().put("access_token", "t" + Integer.toHexString((key + call.param("ap", "")).hashCode())));
        }
        if (qt.equals("r")) {
            if (call.param("did", "").isEmpty() || call.param("did", "").equals("null")) {
                return Reply.json(new JSONObject().put("value", 1));
            }
            keep("register", call);
            return Reply.json(new JSONObject().put("value", 0));
        }
        return Reply.status(400, "unknown qt");
    }

    private static Reply vsPush(Call call) throws Exception {
        String device = call.param("did", "");
        if (device.isEmpty()) {
            return Reply.status(400, "no device");
        }
        JSONArray all = call.jsonArray("push/vspush.json");
        JSONArray waiting = new JSONArray();
        synchronized (delivered) {
            if (!delivered.containsKey(device)) {
                delivered.put(device, new HashSet<String>());
            }
            for (int i = 0; i < all.length(); i++) {
                JSONObject message = all.getJSONObject(i);
                if (message.getString("source").equals(call.param("src", ""))
                        && message.getInt("min_version") <= call.intParam("pv", 0)
                        && delivered.get(device).add(message.getString("id"))) {
                    waiting.put(new JSONObject().put("messageInfo", message.getJSONObject("messageInfo")));
                }
            }
        }
        return Reply.json(new JSONObject().put("messages", waiting));
    }
}
