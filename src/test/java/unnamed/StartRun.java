package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Test helper: starts the app as Android would. The server replacement runs on a loopback port,
 * the manifest's LAUNCHER activity is resolved and launched, its splash runs its course (its
 * background work on real threads, the main looper's clock advanced alongside), and the activity
 * the splash opens is launched in turn.
 */
final class StartRun {
    private static final long SPLASH_LIMIT_MS = 30000;

    private StartRun() {
    }

    static Activity launchMainScreen() throws Exception {
        StubServer.start();
        UrlConfig.load();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcherInfo = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(context, launcherInfo.activityInfo.name);
        Activity launcher = Robolectric.buildActivity(activityClass(launcherInfo.activityInfo.name), launch)
                .setup().get();
        long deadline = System.currentTimeMillis() + SPLASH_LIMIT_MS;
        while (!launcher.isFinishing()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the splash did not end");
            }
            Thread.sleep(20);
            idle(100);
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next)
                .setup().get();
        settle(2000);
        return main;
    }

    /** Lets answers of the server replacement arrive for a while (real time), running what they post. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle(20);
        }
    }

    /** Runs the main looper's due work, advancing its clock by the given time. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return Class.forName(name).asSubclass(Activity.class);
    }
}
