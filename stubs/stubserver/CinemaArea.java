package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): the movie and cinema pages' requests, answered from
 * stubs/catalogue/cinema/. "/adreying/" lists the now showing ("hottest") or coming ("upcoming")
 * movies of a "filter_value"; "/xqjwks/" gives one movie's detail by "id"; "/adcinemainfo/" the
 * cinemas of a "city" or within 50 km of "longitude"/"latitude", grouped by district and nearest
 * first, only those showing "works_id" on "date" (yyyyMMdd) when one is asked, with those shows;
 * "/adcinemadetail/" a cinema ("cinema_id") with the movies it shows on "date" and its comments,
 * or, with "works_id", its shows of that movie on that day; "/adgetorderlist/" the orders of a
 * "uid" (the bound phone), "limit" a "page"; "/detail" the ticket page of a picked show. A show's
 * "days" are offsets from today. A cinema's "rating" is out of 5 (the detail's star bar); the list
 * gives it out of 10, the score its rows' RatingView reads.
 */
final class CinemaArea {
    private static final double NEARBY_METRES = 50000;

    static void register(StubServer server) {
        server.on("/adreying/", CinemaArea::movieList);
        server.on("/xqjwks/", CinemaArea::movieDetail);
        server.on("/adcinemainfo/", CinemaArea::cinemas);
        server.on("/adcinemadetail/", CinemaArea::cinemaDetail);
        server.on("/adgetorderlist/", CinemaArea::orders);
        server.on("/detail", CinemaArea::ticketPage);
    }

    private static Reply movieList(Call call) throws Exception {
        String status = call.param("filter_value", "hottest");
        JSONArray all = call.jsonArray("cinema/movies.json");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject movie = all.getJSONObject(i);
            if (status.equals(movie.optString("status"))) {
                list.put(new JSONObject().put("works_id", movie.getString("id")).put("title", movie.optString("title"))
                        .put("img_url", poster(call, movie)).put("rating", movie.optString("rating"))
                        .put("price", movie.optString("price")));
            }
        }
        return Reply.json(new JSONObject().put("movie_list", list));
    }

    private static String poster(Call call, JSONObject movie) {
        return call.base() + "/channel/poster/" + movie.optString("id") + ".png";
    }

    private static JSONObject movie(Call call, String id) throws Exception {
        JSONArray all = call.jsonArray("cinema/movies.json");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static Reply movieDetail(Call call) throws Exception {
        JSONObject movie = movie(call, call.param("id", ""));
        if (movie == null) {
            return Reply.status(404, "no such movie");
        }
        JSONObject detail = new JSONObject(movie.toString());
        detail.put("big_img", poster(call, movie)).put("small_img", poster(call, movie));
        return Reply.json(detail);
    }

    /** Days from today to a yyyyMMdd date; an empty or unreadable date is today. */
    private static int dayOffset(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            long today = format.parse(format.format(new Date())).getTime();
            return (int) Math.round((format.parse(date).getTime() - today) / 86400000.0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean onDay(JSONObject show, int offset) {
        JSONArray days = show.optJSONArray("days");
        for (int i = 0; days != null && i < days.length(); i++) {
            if (days.optInt(i) == offset) {
                return true;
            }
        }
        return false;
    }

    /** A cinema's shows of a movie on a day, as the app's time tables read them. */
    private static JSONArray shows(JSONObject cinema, String worksId, String date) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray shows = cinema.optJSONArray("shows");
        int offset = dayOffset(date);
        for (int i = 0; shows != null && i < shows.length(); i++) {
            JSONObject show = shows.getJSONObject(i);
            if (show.getString("works_id").equals(worksId) && onDay(show, offset)) {
                result.put(new JSONObject().put("name", show.optString("type")).put("date", date)
                        .put("time", show.optString("time")).put("language", show.optString("language"))
                        .put("type", show.optString("type")).put("price", show.optString("price"))
                        .put("room", show.optString("room"))
                        .put("seq_no", cinema.getString("id") + "-" + worksId + "-" + date + "-" + show.optString("time")));
            }
        }
        return result;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The catalogue's name of a city, also when asked by another of its names. */
    private static String cityName(JSONObject catalogue, String city) {
        JSONObject cities = catalogue.optJSONObject("cities");
        for (String name : cities == null ? new ArrayList<String>() : new ArrayList<String>(cities.keySet())) {
            JSONArray aliases = cities.optJSONArray(name);
            for (int i = 0; aliases != null && i < aliases.length(); i++) {
                if (aliases.optString(i).equals(city)) {
                    return name;
                }
            }
        }
        return city;
    }

    private static Reply cinemas(Call call) throws Exception {
        JSONObject catalogue = call.json("cinema/cinemas.json");
        JSONArray all = catalogue.getJSONArray("cinemas");
        String city = cityName(catalogue, call.param("city", ""));
        boolean located = call.params().containsKey("latitude") && call.params().containsKey("longitude");
        double lat = located ? Double.parseDouble(call.param("latitude")) : Double.NaN;
        double lng = located ? Double.parseDouble(call.param("longitude")) : Double.NaN;
        String worksId = call.param("works_id", "");
        String date = call.param("date", "");
        final Map<JSONObject, Double> distances = new java.util.HashMap<JSONObject, Double>();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject cinema = all.getJSONObject(i);
            double metres = located ? distance(lat, lng, cinema.getDouble("latitude"), cinema.getDouble("longitude"))
                    : Double.NaN;
            boolean near = city.length() > 0 ? city.equals(cinema.getString("city")) : located && metres <= NEARBY_METRES;
            JSONArray times = worksId.length() > 0 ? shows(cinema, worksId, date) : new JSONArray();
            if (near && (worksId.length() == 0 || times.length() > 0)) {
                JSONObject row = new JSONObject().put("cinemaId", cinema.getString("id"))
                        .put("cinemaName", cinema.getString("name")).put("address", cinema.optString("address"))
                        .put("price", cinema.optString("price")).put("overall_rating", String.valueOf(cinema.optDouble("rating") * 2))
                        .put("district", cinema.optString("district")).put("timeTable", times);
                if (located) {
                    row.put("distance", Math.round(metres));
                }
                distances.put(row, located ? metres : 0);
                found.add(row);
            }
        }
        Collections.sort(found, Comparator.comparingDouble((JSONObject c) -> distances.get(c)));
        Map<String, JSONArray> byDistrict = new TreeMap<String, JSONArray>();
        for (JSONObject row : found) {
            String district = (String) row.remove("district");
            if (!byDistrict.containsKey(district)) {
                byDistrict.put(district, new JSONArray());
            }
            byDistrict.get(district).put(row);
        }
        JSONArray result = new JSONArray();
        for (Map.Entry<String, JSONArray> district : byDistrict.entrySet()) {
            result.put(new JSONObject().put("districtName", district.getKey()).put("cinemaList", district.getValue()));
        }
        return Reply.json(result);
    }

    private static Reply cinemaDetail(Call call) throws Exception {
        JSONArray all = call.json("cinema/cinemas.json").getJSONArray("cinemas");
        String id = call.param("cinema_id", "");
        JSONObject cinema = null;
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                cinema = all.getJSONObject(i);
            }
        }
        if (cinema == null) {
            return Reply.status(404, "no such cinema");
        }
        String date = call.param("date", "");
        JSONObject detail = new JSONObject().put("name", cinema.getString("name"))
                .put("address", cinema.optString("address")).put("longitude", cinema.getDouble("longitude"))
                .put("latitude", cinema.getDouble("latitude")).put("phone", cinema.optString("phone"))
                .put("overall_rating", cinema.optDouble("rating", 0));
        String worksId = call.param("works_id", "");
        if (worksId.length() > 0) {
            return Reply.json(detail.put("timeTable", shows(cinema, worksId, date)));
        }
        JSONArray movies = new JSONArray();
        JSONArray shows = cinema.optJSONArray("shows");
        List<String> seen = new ArrayList<String>();
        for (int i = 0; shows != null && i < shows.length(); i++) {
            JSONObject show = shows.getJSONObject(i);
            String movieId = show.getString("works_id");
            if (!seen.contains(movieId) && (date.length() == 0 || onDay(show, dayOffset(date)))) {
                seen.add(movieId);
                JSONObject movie = movie(call, movieId);
                movies.put(new JSONObject().put("works_id", movieId).put("name", movie.optString("title"))
                        .put("rating", movie.optDouble("rating", 0)).put("img_url", poster(call, movie)));
            }
        }
        return Reply.json(detail.put("lbs_uid", cinema.optString("lbs_uid")).put("lbs_cinema_id", cinema.optString("lbs_cinema_id"))
                .put("movies", movies).put("comments", cinema.optJSONArray("comments")));
    }

    private static Reply orders(Call call) throws Exception {
        JSONObject catalogue = call.json("cinema/orders.json");
        JSONArray all = catalogue.getJSONArray("orders");
        String uid = call.param("uid", "");
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 20));
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (uid.length() > 0 && uid.equals(all.getJSONObject(i).optString("uid"))) {
                mine.put(all.getJSONObject(i));
            }
        }
        JSONArray info = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(mine.length(), page * limit); i++) {
            info.put(mine.get(i));
        }
        return Reply.json(new JSONObject().put("service_tel", catalogue.optString("service_tel")).put("info", info));
    }

    private static Reply ticketPage(Call call) {
        if (!call.path().equals("/detail")) {
            return null;
        }
        StringBuilder page = new StringBuilder("<html><body><h3>Tickets</h3><ul>");
        for (Map.Entry<String, String> param : new TreeMap<String, String>(call.params()).entrySet()) {
            page.append("<li>").append(param.getKey()).append(": ").append(param.getValue()).append("</li>");
        }
        return Reply.text(page.append("</ul></body></html>").toString(), "text/html; charset=utf-8");
    }
}
