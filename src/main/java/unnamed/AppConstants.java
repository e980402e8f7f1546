package unnamed;

/**
 * The app's name at its servers, channel kinds, and the sniffer's cancel action.
 */
public final class AppConstants {
    public static final String serverAppName = "bdmovie";
    /** The channel of the ordinary public build. */
    public static final String REGULAR_CHANNEL = "1000";
    /** Channels built for a device maker; none are listed for this build. */
    private static final String[] SPECIAL_CHANNELS = {};
    public static final String cancelSnifferAction = "com.baidu.movie.action.CANCEL_SNIFFER";

    private AppConstants() {
    }

    public static boolean isRegularChannel() {
        return REGULAR_CHANNEL.equals(AppConfig.channel);
    }

    public static boolean isSpecialChannel() {
        for (String channel : SPECIAL_CHANNELS) {
            if (channel.equals(AppConfig.channel)) {
                return true;
            }
        }
        return false;
    }
}
