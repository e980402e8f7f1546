package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): what the settings area and the app's background work send.
 * The feedback post ("/feedback.php"), the log uploads ("/postlog/" JSON batches and saved files,
 * "/urlsniffer/" error logs, "/v.gif" and "/p.gif" search clicks), the passport statistics
 * ("/v2/intercomm/statistic") are kept as received (their parameters, or the JSON body of a log
 * batch) so a test can read them back; the version check ("/getversion.php") compares the app's
 * buildid with stubs/catalogue/settings/versions.json and answers "0" when there is nothing newer;
 * the game box's list ("/gamebox/") is stubs/catalogue/settings/games.json (each game's page, "/games/<name>",
 * is a plain page with its name) and the recommended-apps page is stubs/catalogue/settings/apps.html.
 */
public final class SettingsArea {
    private static final Map<String, List<Object>> received = new LinkedHashMap<String, List<Object>>();

    static void register(StubServer server) {
        server.on("/feedback.php", call -> keep("feedback", new JSONObject(call.params()), "1"));
        server.on("/postlog", call -> keep("postlog", new JSONObject(call.body()), "ok"));
        server.on("/urlsniffer", call -> keep("errorlog", new JSONObject(call.params()), "ok"));
        server.on("/v.gif", call -> keep("click", new JSONObject(call.params()), ""));
        server.on("/p.gif", call -> keep("click", new JSONObject(call.params()), ""));
        server.on("/v2/intercomm/statistic", call -> keep("statistic", new JSONObject(call.params()), "ok"));
        server.on("/getversion.php", SettingsArea::version);
        server.on("/gamebox", call -> Reply.json(call.jsonArray("settings/games.json")));
        server.on("/games", call -> Reply.text("<html><body><h3>" + call.path().substring(call.path().lastIndexOf('/') + 1)
                + "</h3></body></html>", "text/html"));
        server.on("/static/img/vsapp/nativeappvideoanroid.html", call -> Reply.text(call.data("settings/apps.html"), "text/html"));
    }

    /** What a kind of request ("feedback", "postlog", "errorlog", "click", "statistic") sent, oldest first. */
    public static List<Object> received(String kind) {
        synchronized (received) {
            List<Object> list = received.get(kind);
            return list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
        }
    }

    private static Reply keep(String kind, Object what, String answer) {
        synchronized (received) {
            List<Object> list = received.get(kind);
            if (list == null) {
                list = new ArrayList<Object>();
                received.put(kind, list);
            }
            list.add(what);
        }
        return Reply.text(answer, "text/plain");
    }

    private static Reply version(Call call) throws Exception {
        JSONObject app = call.json("settings/versions.json").optJSONObject(call.param("appname", ""));
        if (app == null || call.intParam("buildid", 0) >= app.getInt("versionCode")) {
            return Reply.text("0", "text/plain");
        }
        JSONObject answer = new JSONObject();
        answer.put("retcode", "1");
        answer.put("version", app.getString("versionName"));
        answer.put("detail", app.getString("detail"));
        answer.put("url", app.getString("url"));
        return Reply.json(answer);
    }
}
