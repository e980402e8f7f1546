package unnamed;

/**
 * URLs built from UrlConfig's hosts that are not requests of their own task class.
 */
public final class Constants {

    /** The movie index page the browser opens as its home. */
    public static String movieIndexPageUrl = UrlConfig.backupHost + "/movie/";

    /**
     * The episode list URL of an album type (1 movie, 2 TV play, 3 TV show, 4 comic), to be
     * filled with album id, site and episode count.
     */
    public static String getDetailUrl(int type) {
        String worktype;
        switch (type) {
            case 2:
                worktype = "adnativetvplay";
                break;
            case 3:
                worktype = "adnativetvshow";
                break;
            case 4:
                worktype = "adnativecomic";
                break;
            default:
                worktype = "adnativemovie";
                break;
        }
        return UrlConfig.fallbackHost + "/xqsingle/?worktype=" + worktype + "&id=%s&site=%s&end=%s";
    }
}
