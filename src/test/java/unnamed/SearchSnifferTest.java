package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.video.sniffer.LocalSnifferActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/**
 * The download's play-url lookup (SmallSiteSniffer): the gate first, then the local sniffer,
 * whose page script runs in no WebView here: its bridge is called with what a page would report.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSnifferTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aPageTheGateKnowsGetsItsVideo() throws Exception {
        String page = StubServer.start().base() + "/detail/page/site-a/tv001/3";
        AtomicReference<String> found = new AtomicReference<String>();
        SmallSiteSniffer sniffer = new SmallSiteSniffer();
        sniffer.listener = (ok, url) -> found.set(ok + " " + url);

        sniffer.sniffUrl(page);

        assertEquals("true " + StubServer.start().base() + "/media/detail/page/site-a/tv001/3.mp4", found.get());
    }

    @Test
    public void anotherPageIsSniffedByItsOwnScript() throws Exception {
        String page = StubServer.start().base() + "/elsewhere/show.html";
        String media = "http://cdn.example/show.mp4";
        AtomicReference<String> found = new AtomicReference<String>();
        SmallSiteSniffer sniffer = new SmallSiteSniffer();
        sniffer.listener = (ok, url) -> found.set(ok + " " + url);

        sniffer.sniffUrl(page);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocalSnifferActivity.class.getName(), started.getComponent().getClassName());
        LocalSnifferActivity activity = Robolectric.buildActivity(LocalSnifferActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.mWebView;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page, shadow.getLastLoadedUrl());

        // The page has loaded: the site script is run on it, for this page.
        shadow.getWebViewClient().onPageFinished(webView, page);
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadow.getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("'" + page + "'"));

        // The script reports the page's video through the bridge it found under its name.
        SnifferJsBridge bridge = (SnifferJsBridge) shadow.getJavascriptInterface("videoSniffer");
        bridge.callback(page, media);
        long end = System.currentTimeMillis() + 5000;
        while (found.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("true " + media, found.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePlayersSniffStoresThePagesVideoOnTheItem() throws Exception {
        String page = StubServer.start().base() + "/detail/page/site-b/m004";
        AtomicReference<String> stopped = new AtomicReference<String>();
        SnifferHandler handler = new SnifferHandler(new PlayerCallback() {
            @Override
            public void onStop() {
                stopped.set("stopped");
            }

            @Override
            public void playRemoteUrl(String url) {
                stopped.set("play " + url);
            }
        });
        VideoItem2 item = new VideoItem2("m004", "The Lost Engine", page, 1);

        handler.sniff(item);

        assertEquals("stopped", stopped.get());
        assertEquals(1, item.subItems.size());
        VideoDefinition source = (VideoDefinition) item.subItems.get(0);
        assertEquals(2, source.type);
        assertEquals(StubServer.start().base() + "/media/detail/page/site-b/m004.mp4", source.directUrl);
    }
}
