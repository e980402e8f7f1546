package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        assertEquals(10, config.getPostLogNum());
        assertFalse(config.isResolutionCloudTransEnable());

        assertTrue(config.fetchConfigFromServer());

        long end = System.currentTimeMillis() + 10000;
        while (config.getPushLogDelay() != 30 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(30, config.getPushLogDelay());
        assertEquals(20, config.getPostLogNum());
        assertTrue(config.isResolutionCloudTransEnable());
        assertTrue(StubServer.start().served().stream().anyMatch(s -> s.startsWith("POST /adconfig/?appname=" + AppConstants.serverAppName + "&")));
    }
}
