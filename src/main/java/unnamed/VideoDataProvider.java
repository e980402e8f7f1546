/*
 * Wraps the navigation service made by NavigationServiceFactory: the menu asks it for the items of
 * one group (4096, 8192 or 16384) and saves the chosen item as selected.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

public final class VideoDataProvider extends BaseController {
    NavigationService dataSource = null;

    protected VideoDataProvider(Context context, Handler handler) {
        super(context, handler);
        this.dataSource = (NavigationService) NavigationServiceFactory.create(context);
    }

    public final List getVideosByType(int type) {
        return this.dataSource.getNavsByType(type);
    }

    public final void saveItem(NavigationItem item) {
        this.dataSource.selectNavigation(item);
    }
}
