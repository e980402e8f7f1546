package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.video.VideoApplication;

/**
 * Phone network facts the HTTP stack needs.
 */
public final class PhoneUtils {

    /**
     * Whether the active connection is a mobile WAP access point (its APN name ends in "wap"),
     * which needs the APN's proxy.
     */
    public static boolean isWapNetwork() {
        ConnectivityManager cm = (ConnectivityManager) VideoApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        String apn = info.getExtraInfo();
        return apn != null && apn.toLowerCase().endsWith("wap");
    }
}
