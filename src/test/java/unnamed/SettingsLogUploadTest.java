package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;

import stubserver.SettingsArea;
import stubserver.StubServer;

/**
 * Statistics logs batched while the network is down wait in the queue and are uploaded when the
 * network monitor reports the network back; logs still waiting when the user leaves are kept in a
 * file and uploaded at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogUploadTest {
    private String server;

    @Before
    public void setUp() {
        server = StubServer.start().base();
        SettingsTestSupport.restartApp();
    }

    @After
    public void tearDown() {
        System.setProperty(UrlConfig.SERVER_PROPERTY, server);
        UrlConfig.load();
        SettingsTestSupport.restartApp();
    }

    private static boolean uploaded(String name) throws Exception {
        for (Object batch : SettingsArea.received("postlog")) {
            JSONArray data = ((JSONObject) batch).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                if (name.equals(data.getJSONObject(i).optString("name"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aLogQueuedWhileOfflineIsUploadedWhenTheNetworkReturns() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline: the upload's host cannot be reached.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty(UrlConfig.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        UrlConfig.load();

        StatLogManager logs = StatLogManager.getInstance(app);
        String name = "offline-" + System.nanoTime();
        for (int i = 0; i < 100 && !queuedBatch(logs); i++) {
            logs.reportEventWithId(app, 10051, name, "search", "kw");
        }
        assertTrue(queuedBatch(logs));
        // The failed attempt has run: the log manager's single worker has nothing before this.
        ExecutorService worker = ReflectionHelpers.getField(logs, "executor");
        if (worker != null && !worker.isShutdown()) {
            worker.submit(() -> { }).get();
        }
        assertTrue(queuedBatch(logs));

        System.setProperty(UrlConfig.SERVER_PROPERTY, server);
        UrlConfig.load();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitUpload(name);
    }

    @Test
    public void aLogSavedAtExitIsUploadedAtTheNextStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UrlConfig.load();
        String name = "kept-" + System.nanoTime();
        StatLogManager.getInstance(app).reportEventWithId(app, 10051, name, "search", "kw");
        // Leaving the app (VideoActivity.onDestroy) keeps what was not sent.
        StatLogManager.getInstance(app).release();
        assertTrue(new java.io.File(StoragePaths.logDir).list().length > 0);

        StatLogManager.getInstance(app);
        awaitUpload(name);
    }

    private static void awaitUpload(String name) throws Exception {
        SettingsTestSupport.waitFor(() -> {
            try {
                return uploaded(name);
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(uploaded(name));
    }

    private static boolean queuedBatch(StatLogManager logs) {
        synchronized (logs.taskQueue) {
            for (Object task : logs.taskQueue) {
                if (task instanceof PostLogUploadTask) {
                    return true;
                }
            }
        }
        return false;
    }
}
