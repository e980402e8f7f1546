package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.net.monitor.Monitor;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Drops the settings' process-wide singletons (preference store, config manager, network monitor,
 * log manager) so a test starts as a freshly started app does, on this test's context.
 */
final class SettingsTestSupport {
    static void restartApp() {
        ReflectionHelpers.setStaticField(SharedPreferenceStore.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfigManagerProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfigManagerImpl.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfigManagerImpl.class, "instanceCount", 0);
        ReflectionHelpers.setStaticField(Monitor.class, "instance", null);
        ReflectionHelpers.setStaticField(StatLogManager.class, "sInstance", null);
    }

    /** Runs the main looper, including messages posted with a delay, until it is idle. */
    static void idleMain() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for background work (AsyncTasks, request threads) while running the main looper. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idleMain();
        }
    }

    private SettingsTestSupport() {
    }
}
