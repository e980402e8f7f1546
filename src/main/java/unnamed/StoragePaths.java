package unnamed;

import android.os.Environment;

/**
 * The app's folders on external storage; each path ends with "/".
 */
public final class StoragePaths {
    public static final String baseDir = Environment.getExternalStorageDirectory().getPath() + "/movie/";
    /** Downloaded videos, one folder per task. */
    public static final String externalFileDir = baseDir + "download/";
    public static final String logDir = baseDir + "log/";
    /** Cached images. */
    public static final String cachePath = baseDir + "cache/";

    private StoragePaths() {
    }
}
