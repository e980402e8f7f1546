package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.video.VideoApplication;

/**
 * Network state as the app's requests check it before they go out.
 */
public final class NetworkUtil {
	private static final String KEY_CELLULAR_SUGGEST = "key_settings_3g_suggest";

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

	/** The app's own network state (the player's calls). */
	public static boolean isNetworkAvailable() {
		return isConnected(VideoApplication.getInstance());
	}

	/** True on a connected mobile (cellular) network. */
	public static boolean isMobileNetwork() {
		return isActiveType(ConnectivityManager.TYPE_MOBILE);
	}

	public static boolean isWifi() {
		return isActiveType(ConnectivityManager.TYPE_WIFI);
	}

	private static boolean isActiveType(int type) {
		ConnectivityManager cm = (ConnectivityManager) VideoApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == type;
	}

	/** The settings page's "suggest before using the mobile network" switch, on by default. */
	public static boolean isCellularSuggest() {
		PreferenceStore store = (PreferenceStore) PreferenceStoreFactory.create(VideoApplication.getInstance());
		return store.getBoolean(KEY_CELLULAR_SUGGEST, true);
	}

	public static void setCellularSuggest(boolean suggest) {
		PreferenceStore store = (PreferenceStore) PreferenceStoreFactory.create(VideoApplication.getInstance());
		store.putBoolean(KEY_CELLULAR_SUGGEST, suggest);
		store.commit();
	}

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}
}
