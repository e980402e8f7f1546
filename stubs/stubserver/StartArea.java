package stubserver;

import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): the splash. The start-logo config (AppStartLogoTask,
 * ".../start_logo.js") is looked up by the request's appname in stubs/catalogue/start/start_logo.json;
 * "/start/<file>" gives that catalogue directory's image files.
 */
final class StartArea {

    static void register(StubServer server) {
        server.on("/utf8_data/android_channel/movie/start_logo.js", call -> {
            JSONObject entry = call.json("start/start_logo.json").optJSONObject(call.param("appname", ""));
            return entry == null ? Reply.status(404, "unknown app") : Reply.json(entry);
        });
        server.on("/start/", call -> {
            String name = call.path().substring("/start/".length());
            if (!name.endsWith(".png") || name.contains("/")) {
                return null;
            }
            return Reply.bytes(Catalogue.bytes("start/" + name), "image/png");
        });
    }
}
