package unnamed;

/**
 * This build's identity as the servers and the statistics see it.
 */
public final class AppConfig {
    /** The distribution channel this build is made for. */
    public static final String channel = "1000";
    /** Kept equal to the manifest's versionName and versionCode. */
    public static final String versionName = "1.0";
    public static final int versionCode = 1;
    /** Preference key: true until the player has been opened once. */
    public static final String FIRST_RUN_KEY = "first_run";

    private AppConfig() {
    }
}
