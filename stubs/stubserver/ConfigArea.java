package stubserver;

import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): the app's two start-up configs. The server config
 * (ConfigRequest, "/adconfig/") and the navigation config (VersionCheckRequest, "/adnavconfig/")
 * are looked up by the request's appname in stubs/catalogue/config/config.json and nav.json; an
 * app the catalogue does not know gets 404.
 */
final class ConfigArea {

    static void register(StubServer server) {
        server.on("/adconfig/", call -> byApp(call, "config/config.json"));
        server.on("/adnavconfig/", call -> byApp(call, "config/nav.json"));
    }

    private static Reply byApp(Call call, String file) throws Exception {
        JSONObject apps = call.json(file);
        JSONObject entry = apps.optJSONObject(call.param("appname", ""));
        return entry == null ? Reply.status(404, "unknown app") : Reply.json(entry);
    }
}
