/*
 * Supplies UpdateRequest with this app's details: the server-side name from AppConstants, a fixed
 * APK file name, and the display name from the app_name string resource.
 */
package unnamed;

import android.content.Context;

import com.baidu.movie.R;

public final class AppInfoProvider implements UpdateRequest {

    private final Context context;

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getServerAppName() {
        return AppConstants.serverAppName;
    }

    @Override
    public final String getApkFileName() {
        return "bdmovie.apk";
    }

    @Override
    public final String getAppName() {
        return context.getString(R.string.app_name);
    }
}
