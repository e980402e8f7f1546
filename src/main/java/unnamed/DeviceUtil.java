package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.baidu.video.VideoApplication;

/**
 * Device facts that choose between the low-end and high-end defaults of the server config.
 */
public final class DeviceUtil {

    /** A device the system itself calls low on memory. */
    public static boolean isLowEndDevice() {
        ActivityManager am = (ActivityManager) VideoApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** The device's id (the P2P download engine is told it at start). */
    public static String getDeviceId(Context context) {
        return com.baidu.android.common.util.DeviceId.getDeviceID(context);
    }

    /** A device with a single processor core. */
    public static boolean isLowPerformanceDevice() {
        return Runtime.getRuntime().availableProcessors() < 2;
    }
}
