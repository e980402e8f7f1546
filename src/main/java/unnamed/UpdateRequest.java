package unnamed;

/**
 * What the update library asks the app about itself: its name on the update server, the apk file
 * name an update is saved under and the name shown to the user.
 */
public interface UpdateRequest {
    String getServerAppName();

    String getApkFileName();

    String getAppName();
}
