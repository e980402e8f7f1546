/*
 * Constructs a CollectManagerImpl on the application context, then returns the first instance
 * registered since the last reset.
 */
package unnamed;

import android.content.Context;

public final class CollectManagerProvider extends NavigationServiceBase {
    public static Resettable getCollectManager(Context context) {
        new CollectManagerImpl(context.getApplicationContext());
        return CollectManagerImpl.getInstance();
    }
}
