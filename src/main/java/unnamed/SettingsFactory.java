package unnamed;

import android.content.Context;

public final class SettingsFactory extends NavigationServiceBase {
    //使用单例模式创建ConfigManager
    private static Resettable instance = null;
    /**
     * Returns null for a null context. Otherwise it builds one manager on the application context
     * at the first call and reuses it.
     */
    public synchronized static Resettable getConfigManager(Context context) {
        if(context != null) {
            if (SettingsFactory.instance == null) {
                SettingsFactory.instance = new ConfigManagerImpl(context.getApplicationContext());
            }

            return SettingsFactory.instance;
        }
        return null;
    }
}
