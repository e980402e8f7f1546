package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.VideoApplication;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A request that fails reaches its listener as the failure its EXCEPTION_TYPE names.
 */
@RunWith(RobolectricTestRunner.class)
public class NetFailureTest {

    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start().base();
    }

    @After
    public void restore() {
        System.clearProperty("video.catalogue");
        System.setProperty(UrlConfig.SERVER_PROPERTY, server);
        UrlConfig.load();
    }

    /** Sends the app's config request and returns the failure its listener got (null on success). */
    private static EXCEPTION_TYPE sendConfigRequest(ConfigManager config) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final EXCEPTION_TYPE[] failure = new EXCEPTION_TYPE[1];
        ConfigRequest request = new ConfigRequest(config);
        request.callback2 = new RequestListener() {
            @Override
            public void onSuccess(HttpTask task) {
                done.countDown();
            }

            @Override
            public void onFailure(HttpTask task, EXCEPTION_TYPE type) {
                failure[0] = type;
                done.countDown();
            }
        };
        assertTrue(RequestQueueFactory.getQueue(VideoApplication.getInstance()).submit(request));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return failure[0];
    }

    @Test
    public void serverErrorIsAParseFailure() throws Exception {
        // The server cannot read its catalogue and answers 500 with a plain-text message.
        System.setProperty("video.catalogue", Files.createTempDirectory("empty").toString());
        ConfigManager config = ConfigManagerProvider.getConfigManager(VideoApplication.getInstance());

        assertEquals(EXCEPTION_TYPE.PARSE_EXCEPTION, sendConfigRequest(config));
    }

    @Test
    public void serverDownIsAnUnknownFailure() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(UrlConfig.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        UrlConfig.load();

        assertEquals(EXCEPTION_TYPE.UNKNOW_EXCEPTION,
                sendConfigRequest(ConfigManagerProvider.getConfigManager(VideoApplication.getInstance())));
    }

    @Test
    public void noNetworkIsANetFailureAndSendsNothing() throws Exception {
        // The queue's monitor watches the context the queue was built on.
        ConnectivityManager cm = (ConnectivityManager) RequestQueueFactory.getQueue(VideoApplication.getInstance())
                .context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = StubServer.start().served().size();
        try {
            assertEquals(EXCEPTION_TYPE.NET_EXCEPTION,
                    sendConfigRequest(ConfigManagerProvider.getConfigManager(VideoApplication.getInstance())));
            assertEquals(before, StubServer.start().served().size());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(connected);
        }
    }
}
