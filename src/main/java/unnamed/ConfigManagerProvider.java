package unnamed;

import android.content.Context;

public final class ConfigManagerProvider extends NavigationServiceBase {
    //使用单例模式创建ConfigManager
    private static ConfigManager instance = null;
    /**
     * Returns null for a null context. Otherwise it builds one manager on the application context
     * at the first call and reuses it.
     */
    public synchronized static ConfigManager getConfigManager(Context context) {
        if(context != null) {
            if (ConfigManagerProvider.instance == null) {
                ConfigManagerProvider.instance = new ConfigManagerImpl(context.getApplicationContext());
            }

            return ConfigManagerProvider.instance;
        }
        return null;
    }
}
