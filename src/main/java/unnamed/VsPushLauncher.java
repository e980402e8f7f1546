/*
 * Starts VSPushService when the config manager reports push as enabled, and only logs otherwise.
 * The config manager returned for the context must not be null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.video.push.VSPushService;

public class VsPushLauncher {
    private static final String logTag = VsPushLauncher.class.getSimpleName();

    public static void startIfEnabled(Context context) {
        if (((ConfigManager) ConfigManagerProvider.getConfigManager(context)).isVsPushEnable()) {
            Log.d(logTag, "vs push is enabled, start the service");
            context.startService(new Intent(context, VSPushService.class));
            return;
        }
        Log.d(logTag, "vs push is disabled, return");
    }
}
