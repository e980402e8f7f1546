/*
 * Builds the site-name mapper from the application context and returns its singleton. A null
 * context yields null.
 */
package unnamed;

import android.content.Context;

public final class SiteNameMapperFactory extends NavigationServiceBase
{
  public static Resettable create(Context paramContext)
  {
    Resettable localResettable = null;
    if (paramContext != null)
    {
      new SiteNameMapperImpl(paramContext.getApplicationContext());
      localResettable = SiteNameMapperImpl.getInstance();
    }
    return localResettable;
  }
}
