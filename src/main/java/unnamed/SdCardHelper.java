package unnamed;

import android.os.Environment;

import java.util.ArrayList;

/**
 * The storage roots a disk scan walks: the external storage, when it is mounted.
 */
final class SdCardHelper {
    private static final SdCardHelper instance = new SdCardHelper();

    static SdCardHelper getInstance() {
        return instance;
    }

    final ArrayList getSdCardPaths() {
        ArrayList paths = new ArrayList();
        if (DeviceInfo.isExternalStorageAvailable()) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return paths;
    }
}
