/*
 * Builds a NavigationManager from the application context and returns the shared instance, which
 * is the first one built; a null context gives null.
 */
package unnamed;

import android.content.Context;

public final class NavigationServiceFactory
  extends NavigationServiceBase
{
  public static Resettable create(Context context)
  {
    Resettable service;
    if (context != null)
    {
      new NavigationManager(context.getApplicationContext());
      service = NavigationManager.getInstance();
    }
    else
    {
      service = null;
    }
    return service;
  }
}
