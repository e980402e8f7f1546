/*
 * Builds the shared-preferences store from the application context and returns the store's
 * singleton, which is the first instance built since the last reset. A null context yields null.
 */
package unnamed;

import android.content.Context;

public final class PreferenceStoreFactory extends NavigationServiceBase
{
  public static Resettable create(Context paramContext)
  {
    Resettable localResettable = null;
    if (paramContext != null)
    {
      new SharedPreferenceStore(paramContext.getApplicationContext());
      localResettable = SharedPreferenceStore.getInstance();
    }
    return localResettable;
  }
}
