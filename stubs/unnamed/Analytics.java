/*
 * Stand-in for the maker's analytics SDK (not available): it keeps the members the app calls.
 * Events and page visits are only written to the log; the user id (cuid) is a random id made once
 * per install and kept in the app's preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class Analytics {
    private static final String TAG = "Analytics";
    private static String channel;

    private Analytics() {
    }

    public static void init(String channelCode) {
        channel = channelCode;
        Log.d(TAG, "init channel=" + channelCode);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void logEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " label=" + label + " channel=" + channel);
    }

    public static synchronized String getCuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        String cuid = prefs.getString("cuid", null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("cuid", cuid).commit();
        }
        return cuid;
    }
}
