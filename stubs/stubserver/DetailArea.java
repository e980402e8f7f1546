package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): the video detail page's requests. "/xqinfo/" gives one
 * title's detail by "id" (and its "site"); "/xqsingle/" gives the episodes of one title on one
 * site, those numbered above "beg" up to "end" (a tv show: those of a "year"), with the title's
 * sites and years. Movies are the channel catalogue's (channel/movies.json, micromovies.json), on
 * two sites; series are detail/series.json, where each site lists its episodes up to its count.
 */
final class DetailArea {

    static void register(StubServer server) {
        server.on("/xqinfo/", DetailArea::info);
        server.on("/xqsingle/", DetailArea::episodes);
    }

    /** The title with this id, as a series entry ("sites" as [name, key, episodes]), or null. */
    static JSONObject find(Call call, String id) throws Exception {
        JSONArray series = call.jsonArray("detail/series.json");
        for (int i = 0; i < series.length(); i++) {
            if (series.getJSONObject(i).getString("id").equals(id)) {
                return series.getJSONObject(i);
            }
        }
        for (String file : new String[] { "channel/movies.json", "channel/micromovies.json" }) {
            JSONArray movies = call.jsonArray(file);
            for (int i = 0; i < movies.length(); i++) {
                JSONObject movie = movies.getJSONObject(i);
                if (movie.getString("works_id").equals(id)) {
                    return new JSONObject(movie.toString()).put("id", id).put("worktype", "adnativemovie")
                            .put("is_finish", 1).put("director", "")
                            .put("sites", new JSONArray("[[\"Site A\", \"site-a\", 1], [\"Site B\", \"site-b\", 1]]"));
                }
            }
        }
        return null;
    }

    private static String pageUrl(Call call, String siteKey, String id) {
        return call.base() + "/detail/page/" + siteKey + "/" + id;
    }

    private static JSONArray list(String commaSeparated) {
        JSONArray array = new JSONArray();
        for (String item : commaSeparated.split(",")) {
            if (item.trim().length() > 0) {
                array.put(item.trim());
            }
        }
        return array;
    }

    private static JSONArray sites(Call call, JSONObject title) throws Exception {
        JSONArray sites = new JSONArray();
        JSONArray all = title.getJSONArray("sites");
        for (int i = 0; i < all.length(); i++) {
            JSONArray site = all.getJSONArray(i);
            sites.put(new JSONObject().put("site_name", site.getString(0))
                    .put("site_url", pageUrl(call, site.getString(1), title.getString("id")))
                    .put("site_logo", call.base() + "/channel/poster/" + site.getString(1) + ".png")
                    .put("max_episode", String.valueOf(site.getInt(2)))
                    .put("tvid", title.getString("id") + "-" + site.getString(1)));
        }
        return sites;
    }

    /** The site the "site" parameter names (its page url), or the first. */
    private static JSONArray site(Call call, JSONObject title) throws Exception {
        JSONArray all = title.getJSONArray("sites");
        String asked = call.param("site", "");
        for (int i = 0; i < all.length(); i++) {
            if (asked.equals(pageUrl(call, all.getJSONArray(i).getString(1), title.getString("id")))) {
                return all.getJSONArray(i);
            }
        }
        return all.getJSONArray(0);
    }

    private static JSONArray years(JSONObject title) {
        JSONArray years = new JSONArray();
        JSONObject byYear = title.optJSONObject("years");
        if (byYear != null) {
            List<String> names = new ArrayList<String>();
            for (Iterator<String> it = byYear.keys(); it.hasNext();) {
                names.add(it.next());
            }
            names.sort((a, b) -> b.compareTo(a));
            for (String name : names) {
                years.put(name);
            }
        }
        return years;
    }

    private static Reply info(Call call) throws Exception {
        JSONObject title = find(call, call.param("id", ""));
        if (title == null) {
            return Reply.status(404, "no title " + call.param("id"));
        }
        String id = title.getString("id");
        boolean movie = title.getString("worktype").equals("adnativemovie");
        JSONArray years = years(title);
        JSONObject info = new JSONObject().put("id", id)
                .put("title", title.getString("title"))
                .put("img_url", call.base() + "/channel/poster/" + id + ".png")
                .put("url", pageUrl(call, site(call, title).getString(1), id))
                .put("intro", title.optString("intro"))
                .put("rating", title.optInt("rating") / 10.0)
                .put("is_finish", title.optInt("is_finish"))
                .put("duration", title.optString("duration"))
                .put("pubtime", title.optString("year", years.length() > 0 ? years.getString(0) : ""))
                .put("hot", String.valueOf(title.optInt("hot")))
                .put("actor", list(title.optString("actor")))
                .put("director", list(title.optString("director")))
                .put("type", list(title.optString("type")))
                .put("area", list(title.optString("area")))
                .put("site_type", 1)
                .put("sites", sites(call, title));
        if (!movie) {
            JSONArray newest = title.has("years") ? title.getJSONObject("years").getJSONArray(years.getString(0)) : null;
            String last = newest != null ? newest.getString(newest.length() - 1) : String.valueOf(site(call, title).getInt(2));
            info.put("cur_episode", last).put("max_episode", last);
        }
        if (title.has("seasons")) {
            JSONArray seasons = new JSONArray();
            JSONArray ids = list(title.getString("seasons"));
            for (int i = 0; i < ids.length(); i++) {
                String seasonId = ids.getString(i);
                JSONObject season = find(call, seasonId);
                seasons.put(new JSONObject().put("season_no", season.getInt("season_no"))
                        .put("season_id", seasonId).put("season_name", season.getString("season_name")));
            }
            info.put("seasons", seasons).put("season_num", seasons.length());
        }
        return Reply.json(info);
    }

    private static Reply episodes(Call call) throws Exception {
        JSONObject title = find(call, call.param("id", ""));
        if (title == null) {
            return Reply.status(404, "no title " + call.param("id"));
        }
        String id = title.getString("id");
        JSONArray site = site(call, title);
        JSONArray videos = new JSONArray();
        if (title.has("years")) {
            JSONArray years = years(title);
            String year = call.param("year", years.getString(0));
            JSONArray dates = title.getJSONObject("years").optJSONArray(year);
            for (int i = 0; dates != null && i < dates.length(); i++) {
                String date = dates.getString(i);
                videos.put(episode(call, site, id, date).put("title", title.getString("title") + " " + date));
            }
        } else {
            int count = site.getInt(2);
            int beg = Math.max(0, call.intParam("beg", 0));
            // "end=0": the asker knows no count (the player's album from PlayerLauncher): all of them.
            int end = call.intParam("end", count) <= 0 ? count : Math.min(count, call.intParam("end", count));
            for (int n = beg + 1; n <= end; n++) {
                videos.put(episode(call, site, id, String.valueOf(n)));
            }
        }
        return Reply.json(new JSONObject().put("videos", videos).put("sites", sites(call, title))
                .put("years", years(title)));
    }

    private static JSONObject episode(Call call, JSONArray site, String id, String episode) throws Exception {
        return new JSONObject().put("episode", episode)
                .put("url", pageUrl(call, site.getString(1), id) + "/" + episode)
                .put("img_url", call.base() + "/channel/poster/" + id + "-" + episode + ".png")
                .put("tvid", id + "-" + site.getString(1) + "-" + episode)
                .put("is_play", 1);
    }
}
