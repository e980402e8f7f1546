package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.movie.R;
import com.baidu.video.player.TestPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test helper for the player tests: starts TestPlayer with the intent PlayerLauncher builds, and
 * runs the main looper and the engine's own looper while waiting.
 */
final class PlayerTestSupport {
    private PlayerTestSupport() {
    }

    /** Starts the player as on any run after the first (no first-run guide). */
    static ActivityController<TestPlayer> launch(Album album, MediaItem item) {
        RuntimeEnvironment.getApplication().getSharedPreferences("application", 0).edit()
                .putBoolean(AppConfig.FIRST_RUN_KEY, false).commit();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.launchPlayer(list, album, item);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(TestPlayer.class, intent).setup();
    }

    static PlayController controller(TestPlayer player) {
        return TestPlayer.getController(player);
    }

    /** Runs the loopers until the condition holds (10 s at most). */
    static void waitFor(TestPlayer player, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            idle(player);
        }
    }

    static void idle(TestPlayer player) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        PlayEngine engine = controller(player) != null ? controller(player).engine : null;
        if (engine instanceof VideoPlayer && ((VideoPlayer) engine).handler != null) {
            shadowOf(((VideoPlayer) engine).handler.getLooper()).idle();
        }
    }

    /** The device is on Wi-Fi (no mobile-network prompt). */
    static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The engine's surface became ready (no surface is ever created under Robolectric). */
    static void createSurface(TestPlayer player) {
        ViewGroup holder = (ViewGroup) player.findViewById(R.id.player_holder);
        for (int i = 0; i < holder.getChildCount(); i++) {
            View child = holder.getChildAt(i);
            if (child instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) child).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
                    callback.surfaceCreated(surface);
                }
            }
        }
    }
}
