package unnamed;

import android.content.Context;

/**
 * Gives the app's one SplashManager, built on the application context at the first call.
 */
public final class SplashManagerProvider {
    private static SplashManager instance = null;

    public static synchronized SplashManager getInstance(Context context) {
        if (instance == null) {
            instance = new SplashManager(context.getApplicationContext());
        }
        return instance;
    }
}
