package unnamed;

/**
 * Every server host and URL the app requests. The hosts are the app's own names; the one setting
 * {@link #SERVER_PROPERTY}, read when the app starts ({@link #load()}), points all of them at one
 * server instead (for example the replacement server on this machine): the scheme and host of each
 * URL are swapped for the setting's, the path and query stay.
 */
public final class UrlConfig {

    /** System property naming the server that answers for every host, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_PROPERTY = "video.server";

    private static String server = null;

    public static String primaryHost;
    public static String fallbackHost;
    public static String backupHost;
    public static String appHost;
    public static String mirrorHost;
    public static String cdnHost;
    public static String testHost;

    public static String cfgConfigUrl;
    public static String navConfigUrl;
    public static String indexUrl;
    public static String nativeMovieUrl;
    public static String nativeMovieCondsUrl;
    public static String nativeMicroMovieUrl;
    public static String nativeMicroMovieCondsUrl;
    public static String reyingUrl;
    public static String adRadarListUrl;
    public static String messageUrl;
    public static String vsPushUrl;
    public static String searchResultUrl;
    public static String searchUrlTemplate;
    public static String urlSnifferUrl;

    static {
        load();
    }

    /**
     * Reads the setting and builds every host and URL from it. Called when the app starts.
     */
    public static synchronized void load() {
        String value = System.getProperty(SERVER_PROPERTY);
        server = (value == null || value.trim().length() == 0) ? null : value.trim().replaceAll("/+$", "");

        primaryHost = resolve("http://app.video.example");
        fallbackHost = resolve("http://detail.video.example");
        backupHost = resolve("http://m.video.example");
        appHost = resolve("http://movie.video.example");
        mirrorHost = resolve("http://movie2.video.example");
        cdnHost = resolve("http://radar.video.example");
        testHost = resolve("http://ticket.video.example");

        cfgConfigUrl = primaryHost + "/adconfig/";
        navConfigUrl = primaryHost + "/adnavconfig/";
        indexUrl = primaryHost + "/adindex/";
        nativeMovieUrl = resolve("http://api.media.example/adnativemovie/");
        nativeMovieCondsUrl = resolve("http://api.media.example/conds/?worktype=adnativemovie");
        nativeMicroMovieUrl = resolve("http://api.media.example/adnativemicromovie/");
        nativeMicroMovieCondsUrl = resolve("http://api.media.example/conds/?worktype=adnativemicromovie");
        reyingUrl = appHost + "/adreying/";
        adRadarListUrl = cdnHost + "/getradarlist/";
        messageUrl = resolve("http://push.video.example/message/");
        vsPushUrl = primaryHost + "/vspush/";
        searchResultUrl = backupHost + "/search/";
        searchUrlTemplate = searchResultUrl + "?word=%s&error=%d";
        urlSnifferUrl = resolve("http://sniff.example/urlsniffer/");
    }

    /**
     * The URL as the app names it, or, with the setting given, the same path and query on the
     * setting's server.
     */
    public static String resolve(String url) {
        String base = server;
        if (base == null || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = -1;
        for (int i = hostStart + 3; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        return pathStart < 0 ? base : base + url.substring(pathStart);
    }
}
