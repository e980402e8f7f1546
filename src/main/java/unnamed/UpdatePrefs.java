package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the app last restarted itself after a crash, so that CrashHandler does not
 * restart it again and again.
 */
public final class UpdatePrefs {
    private static UpdatePrefs instance;
    private final SharedPreferences prefs;

    private UpdatePrefs(Context context) {
        prefs = context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized UpdatePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UpdatePrefs(context.getApplicationContext());
        }
        return instance;
    }

    public long getLastRestartTime() {
        return prefs.getLong("last_restart_time", 0);
    }

    public void setLastRestartTime(long time) {
        prefs.edit().putLong("last_restart_time", time).commit();
    }
}
