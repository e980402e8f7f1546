package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.video.VideoApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The start-up config fetch, as StartupController runs it, goes over the request queue to the
 * replacement server and stores the keys it answered.
 */
@RunWith(RobolectricTestRunner.class)
public class NetConfigFetchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void fetchStoresTheServerConfig() throws Exception {
        ConfigManager config = ConfigManagerProvider.getConfigManager(VideoApplication.getInstance());
        String request = "POST /adconfig/?appname=" + AppConstants.serverAppName + "&";
        long asked = countServed(request);

        assertTrue(config.fetchConfigFromServer());

        long end = System.currentTimeMillis() + 10000;
        while ((countServed(request) == asked || config.getPushLogDelay() != 30) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(asked + 1, countServed(request));
        // The catalogue's values, not the defaults (60, 10, false).
        assertEquals(30, config.getPushLogDelay());
        assertEquals(20, config.getPostLogNum());
        assertTrue(config.isResolutionCloudTransEnable());
    }

    private static long countServed(String prefix) {
        return StubServer.start().served().stream().filter(s -> s.startsWith(prefix)).count();
    }
}
