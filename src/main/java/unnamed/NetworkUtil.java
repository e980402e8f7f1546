package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the app's requests check it before they go out.
 */
public final class NetworkUtil {
	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context);
	}

	public static boolean isConnected(Context context) {
		if (context == null)
			return false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}
}
