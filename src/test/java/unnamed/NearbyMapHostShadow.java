package unnamed;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: Robolectric cannot launch an activity inside a LocalActivityManager (on SDK 35 the
 * framework asks the package manager about SDK sandboxes, which Robolectric does not answer). The
 * radar hosts its map activity that way, so under test the hosted activity is created the way
 * Robolectric creates activities, and its window is handed back as the framework would.
 */
@Implements(LocalActivityManager.class)
public class NearbyMapHostShadow {

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> hosted = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(hosted, intent).create().get().getWindow();
    }
}
