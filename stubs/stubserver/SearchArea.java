package stubserver;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): search, the in-app browser's pages and the page sniffers.
 * Every title of the catalogue (channel/movies.json, micromovies.json, detail/series.json) can be
 * found by a word of its title or an actor's name.
 *   "/wisehome/"  the hot words: the most watched titles.
 *   "/su"         suggestions (JSONP): titles where a word starts with "wd".
 *   "/app"        a search (JSONP "videoJson(...)") by "word", cut at "pn"/"rn"; "ct" picks the
 *                 part: 905969664 all (movies as product cards, else series as albums, and the
 *                 normal results), 738197504 more cards, 385875968 more normal results. The
 *                 normal results are the titles' play pages (a series: one per episode).
 *   "/search/"    the web search page of "word": links to the matching titles' pages.
 *   "/movie/"     the browser's start page: links to every title's page.
 *   "/detail/page/SITE/ID[/EPISODE]"  a title's play page, holding its video (download's /media/).
 *   "/sniff/"     the big-site sniffer: {"html5": media url} for a page of this server ("plink").
 *   "/vsniffer"   the page sniffer of the browser: the media url and episodes of a page ("url").
 */
final class SearchArea {
    static final String LOAD = "905969664";
    static final String MORE_CARDS = "738197504";
    static final String MORE_NORMAL = "385875968";

    static void register(StubServer server) {
        server.on("/wisehome/", SearchArea::hotwords);
        server.on("/su", SearchArea::suggest);
        server.on("/app", SearchArea::search);
        server.on("/search/", SearchArea::webSearch);
        server.on("/movie/", call -> Reply.text(page("Videos", links(call, titles(call))), "text/html; charset=utf-8"));
        server.on("/detail/page/", SearchArea::playPage);
        server.on("/sniff/", call -> Reply.json(new JSONObject().put("html5", mediaUrl(call, call.param("plink", "")))));
        server.on("/vsniffer", SearchArea::vsniffer);
    }

    /** Every title: movies and micro movies (type 1), then series (2 tv play, 3 tv show, 4 comic). */
    static List<JSONObject> titles(Call call) throws Exception {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (String file : new String[] { "channel/movies.json", "channel/micromovies.json" }) {
            JSONArray movies = call.jsonArray(file);
            for (int i = 0; i < movies.length(); i++) {
                JSONObject movie = movies.getJSONObject(i);
                all.add(new JSONObject(movie.toString()).put("id", movie.getString("works_id")).put("kind", 1)
                        .put("sites", new JSONArray("[[\"Site A\", \"site-a\", 1]]")));
            }
        }
        JSONArray series = call.jsonArray("detail/series.json");
        for (int i = 0; i < series.length(); i++) {
            JSONObject title = series.getJSONObject(i);
            String worktype = title.getString("worktype");
            int kind = worktype.endsWith("tvshow") ? 3 : worktype.endsWith("comic") ? 4 : 2;
            all.add(new JSONObject(title.toString()).put("kind", kind));
        }
        return all;
    }

    /** True when a word of the title, or the actors, contain the keyword (any letter case). */
    static boolean matches(JSONObject title, String keyword) {
        String k = keyword.trim().toLowerCase(Locale.US);
        return k.length() > 0 && (title.optString("title").toLowerCase(Locale.US).contains(k)
                || title.optString("actor").toLowerCase(Locale.US).contains(k));
    }

    static String pageUrl(Call call, JSONObject title) throws Exception {
        return call.base() + "/detail/page/" + title.getJSONArray("sites").getJSONArray(0).getString(1) + "/"
                + title.getString("id");
    }

    static String poster(Call call, String id) {
        return call.base() + "/channel/poster/" + id + ".png";
    }

    /** The number of episodes of a series on its first site (0 for a movie). */
    static int episodes(JSONObject title) throws Exception {
        return title.getInt("kind") == 1 ? 0 : title.getJSONArray("sites").getJSONArray(0).getInt(2);
    }

    private static Reply hotwords(Call call) throws Exception {
        List<JSONObject> all = titles(call);
        all.sort((a, b) -> Integer.compare(b.optInt("hot"), a.optInt("hot")));
        JSONArray words = new JSONArray();
        List<String> seen = new ArrayList<String>();
        for (int i = 0; i < all.size() && seen.size() < 16; i++) {
            String title = all.get(i).getString("title");
            if (!seen.contains(title)) {
                seen.add(title);
                words.put(new JSONObject().put("word", title).put("keyword", title));
            }
        }
        return Reply.json(new JSONObject().put("hotwords", words));
    }

    private static Reply suggest(Call call) throws Exception {
        String prefix = call.param("wd", "").trim().toLowerCase(Locale.US);
        JSONArray list = new JSONArray();
        List<String> seen = new ArrayList<String>();
        for (JSONObject title : titles(call)) {
            String name = title.getString("title");
            // The prefix starts a word of the title, e.g. "crimson b" finds "The Crimson Bridge".
            boolean hit = prefix.length() > 0 && (" " + name.toLowerCase(Locale.US)).contains(" " + prefix);
            if (hit && !seen.contains(name) && list.length() < 10) {
                seen.add(name);
                list.put(name + "{'type':'" + (title.getInt("kind") == 1 ? "movie" : "tv") + "'}");
            }
        }
        return Reply.text("window.baidu.sug(" + new JSONObject().put("q", call.param("wd", "")).put("p", false)
                .put("s", list) + ");", "text/javascript; charset=utf-8");
    }

    private static JSONArray cut(List<JSONObject> items, int from, int count) {
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, from); i < items.size() && i < from + count; i++) {
            page.put(items.get(i));
        }
        return page;
    }

    private static Reply search(Call call) throws Exception {
        String keyword = call.param("word", "");
        String ct = call.param("ct", LOAD);
        int pn = call.intParam("pn", 0);
        int rn = call.intParam("rn", 18);
        List<JSONObject> movies = new ArrayList<JSONObject>();
        List<JSONObject> series = new ArrayList<JSONObject>();
        List<JSONObject> normal = new ArrayList<JSONObject>();
        for (JSONObject title : titles(call)) {
            if (!matches(title, keyword)) {
                continue;
            }
            (title.getInt("kind") == 1 ? movies : series).add(title);
            String page = pageUrl(call, title);
            int count = episodes(title);
            for (int n = 1; n <= Math.max(1, count); n++) {
                normal.add(new JSONObject().put("restitle", title.getString("title") + (count > 0 ? " " + n : ""))
                        .put("titleUrl", count > 0 ? page + "/" + n : page)
                        .put("srcShortUrl", URI.create(call.base()).getHost())
                        .put("imgUrl", poster(call, title.getString("id")))
                        .put("duration", title.optString("duration"))
                        .put("site_type", 1));
            }
        }
        List<JSONObject> cards = new ArrayList<JSONObject>();
        for (JSONObject movie : movies) {
            cards.add(new JSONObject().put("id", movie.getString("id")).put("title", movie.getString("title"))
                    .put("url", pageUrl(call, movie)).put("img_url", poster(call, movie.getString("id")))
                    .put("rating", movie.optInt("rating") / 10.0).put("play_filter", 0)
                    .put("update", movie.optString("year")));
        }
        JSONObject answer = new JSONObject();
        if (ct.equals(MORE_NORMAL)) {
            answer.put("result", cut(normal, pn, rn));
        } else if (ct.equals(MORE_CARDS)) {
            answer.put("productjson", new JSONObject().put("dispNum", cards.size()).put("video", cut(cards, pn, rn)));
        } else {
            JSONObject sResult = new JSONObject().put("foreign_ip", false);
            if (movies.isEmpty()) {
                // An even type: the series as album rows.
                JSONArray albums = new JSONArray();
                for (JSONObject title : series) {
                    albums.put(album(call, title));
                }
                sResult.put("type", 2).put("aldjson", albums);
            } else {
                // Type 3: product cards of tier 1 (movies).
                sResult.put("type", 3).put("productjson",
                        new JSONObject().put("dispNum", cards.size()).put("video", cut(cards, 0, rn)));
            }
            answer.put("sResult", sResult).put("nResult",
                    new JSONObject().put("dispnum", normal.size()).put("result", cut(normal, pn, rn)));
        }
        return Reply.text("videoJson(" + answer + ")", "text/javascript; charset=utf-8");
    }

    /** A series as a search album: its first site's episodes, the first two (finished) or the newest two. */
    private static JSONObject album(Call call, JSONObject title) throws Exception {
        String page = pageUrl(call, title);
        int count = episodes(title);
        boolean finished = title.optInt("is_finish") == 1;
        JSONArray list = new JSONArray();
        for (int i = 0; i < Math.min(2, count); i++) {
            int n = finished ? i + 1 : count - i;
            list.put(new JSONObject().put("episode", String.valueOf(n)).put("url", page + "/" + n)
                    .put("tvid", title.getString("id") + "-" + n));
        }
        return new JSONObject().put("id", title.getString("id")).put("title", title.getString("title"))
                .put("type", title.getInt("kind")).put("category", 1).put("season", title.optInt("season_no"))
                .put("source", title.getJSONArray("sites").getJSONArray(0).getString(1)).put("url", page)
                .put("img_url", poster(call, title.getString("id"))).put("rating", title.optInt("rating") / 10.0)
                .put("is_finish", finished ? 1 : 0).put("episode_count", count).put("episode", String.valueOf(count))
                .put("actor", title.optString("actor")).put("presenter", title.optString("director"))
                .put("genre", title.optString("type")).put("limit_type", 0)
                .put("groups", new JSONArray().put(new JSONObject().put("url", page).put("episodes", list)));
    }

    static String page(String heading, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + heading + "</title></head><body><h3>" + heading
                + "</h3>" + body + "</body></html>";
    }

    private static String links(Call call, List<JSONObject> titles) throws Exception {
        StringBuilder body = new StringBuilder("<ul>");
        for (JSONObject title : titles) {
            body.append("<li><a href=\"").append(pageUrl(call, title)).append("\">").append(title.getString("title"))
                    .append("</a></li>");
        }
        return body.append("</ul>").toString();
    }

    private static Reply webSearch(Call call) throws Exception {
        List<JSONObject> found = new ArrayList<JSONObject>();
        String keyword = call.param("word", "");
        for (JSONObject title : titles(call)) {
            // The app adds a word of its own after the keyword: a title matching any word is listed.
            boolean any = false;
            for (String word : keyword.split(" ")) {
                any |= matches(title, word);
            }
            if (any) {
                found.add(title);
            }
        }
        return Reply.text(page("Results for " + keyword, links(call, found)), "text/html; charset=utf-8");
    }

    /** The title behind a page path "/detail/page/SITE/ID[/EPISODE]", or null. */
    static JSONObject titleOf(Call call, String path) throws Exception {
        String[] parts = path.split("/");
        if (parts.length < 5 || !path.startsWith("/detail/page/")) {
            return null;
        }
        for (JSONObject title : titles(call)) {
            if (title.getString("id").equals(parts[4])) {
                return title;
            }
        }
        return null;
    }

    /** The video of a page of this server (download's "/media/" route), "" for any other page. */
    static String mediaUrl(Call call, String page) throws Exception {
        String path = page.length() == 0 ? null : new URI(page).getPath();
        if (path == null || titleOf(call, path) == null) {
            return "";
        }
        return call.base() + "/media" + path + ".mp4";
    }

    private static Reply playPage(Call call) throws Exception {
        JSONObject title = titleOf(call, call.path());
        if (title == null) {
            return Reply.status(404, "no page " + call.path());
        }
        String[] parts = call.path().split("/");
        String name = title.getString("title") + (parts.length > 5 ? " " + parts[5] : "");
        return Reply.text(page(name, "<video controls src=\"" + call.base() + "/media" + call.path() + ".mp4\"></video><p>"
                + title.optString("intro") + "</p>"), "text/html; charset=utf-8");
    }

    /**
     * The browser's page sniffer: {"title", "url" (the page), "play_url" (its video, "" when the
     * page has none), "episodes": [[number, page url], ...] (a series' pages on that site)}.
     */
    private static Reply vsniffer(Call call) throws Exception {
        String url = call.param("url", "");
        JSONObject answer = new JSONObject().put("url", url).put("title", "").put("play_url", "")
                .put("episodes", new JSONArray());
        String path = url.length() == 0 ? null : new URI(url).getPath();
        JSONObject title = path == null ? null : titleOf(call, path);
        if (title == null) {
            return Reply.json(answer);
        }
        String[] parts = path.split("/");
        answer.put("title", title.getString("title"));
        int count = episodes(title);
        if (count == 0 || parts.length > 5) {
            answer.put("play_url", mediaUrl(call, url));
        }
        String page = call.base() + "/detail/page/" + parts[3] + "/" + parts[4];
        for (int n = 1; n <= count; n++) {
            answer.getJSONArray("episodes").put(new JSONArray().put(String.valueOf(n)).put(page + "/" + n));
        }
        return Reply.json(answer);
    }
}
