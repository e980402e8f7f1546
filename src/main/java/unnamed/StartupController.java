/*
 * Start-up helper: isReady and activate read and set the shortcut-created flag in the config
 * manager. initAll starts splash loading, navigation loading and a server config fetch, then runs
 * StartupInitTask, which finally sends message 1 to the handler passed in here.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class StartupController extends BaseController
{
  private static final String TAG = StartupController.class.getSimpleName();
  private ConfigManager appSettings;

  public StartupController(Context context, Handler handler)
  {
    super(context, handler);
    this.appSettings = ((ConfigManager)ConfigManagerProvider.getConfigManager(context));
  }

  public final boolean isReady()
  {
    return this.appSettings.isShortcutCreated();
  }

  public final void activate()
  {
    this.appSettings.setShortcutCreated();
  }

  public final void initAll()
  {
    ((SplashManager)SplashManagerProvider.getInstance(this.context)).loadSplash();
    NavigationService navigationService = (NavigationService)NavigationServiceFactory.create(this.context);
    navigationService.startLoading();
    navigationService.startGetNavsFromWebServer();
    ((ConfigManager)ConfigManagerProvider.getConfigManager(this.context)).fetchConfigFromServer();
    new StartupInitTask(this).start();
  }
}
