package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.DownloadService;
import com.baidu.video.download.task.VideoTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The download engine against the server replacement: a task whose play url is known is fetched to
 * done with the server's bytes and its download.cfg; a paused task resumes to the whole file; at
 * most three run and a fourth waits until one stops; downloads kept on leaving run under an
 * ongoing notice until none is left.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    static StubServer server;
    static ServerSocket silent;
    static final List<Socket> held = new ArrayList<Socket>();

    @BeforeClass
    public static void startServers() throws Exception {
        server = StubServer.start();
        silent = silentServer(held);
    }

    /** A loopback server that accepts and never answers: a transfer from it keeps running. */
    static ServerSocket silentServer(List<Socket> held) throws Exception {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    held.add(silent.accept());
                }
            } catch (Exception e) {
                // closed
            }
        });
        t.setDaemon(true);
        t.start();
        return silent;
    }

    @Before
    @After
    public void noDownloads() {
        DownloadPagesTest.clearDownloads();
    }

    @AfterClass
    public static void stopSilent() throws Exception {
        silent.close();
    }

    private static VideoTask episode(String page, String playUrl) {
        Album album = new Album();
        album.id = "tv001";
        album.title = "Harbor Lights";
        album.type = 2;
        VideoItem2 item = new VideoItem2("tv001-" + page.hashCode(), "Harbor Lights " + page, page, "1");
        item.pageUrl = playUrl;
        return DownloadTasks.buildVideoTask(item, album);
    }

    private static VideoTask media(String episode) {
        String page = server.base() + "/detail/page/site-a/tv001/" + episode;
        return episode(page, server.base() + "/media/detail/page/site-a/tv001/" + episode + ".mp4");
    }

    interface Check {
        boolean ok();
    }

    private static void await(Check check) throws Exception {
        long end = System.currentTimeMillis() + 20000L;
        while (!check.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The engine polls on its own looper with delays: let the app's clock run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
            Thread.sleep(50L);
        }
    }

    private static int state(DownloadManager dm, VideoTask task) {
        VideoTask t = dm.find(task.getKey());
        return t == null ? -1 : t.getState();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static byte[] served(VideoTask task) throws Exception {
        return read(new URL(task.getUrl()).openStream());
    }

    private static File file(DownloadManager dm, VideoTask task) {
        VideoTask t = dm.find(task.getKey());
        return new File(t.getSavePath() + t.getFileName());
    }

    @Test
    public void downloadReachesDoneWithTheServersBytesAndItsConfig() throws Exception {
        DownloadManager dm = new DownloadManager(RuntimeEnvironment.getApplication());
        final VideoTask task = media("1");
        dm.start(task);
        await(() -> state(dm, task) == 3);
        assertArrayEquals(served(task), read(new FileInputStream(file(dm, task))));
        assertTrue(new File(dm.find(task.getKey()).getSavePath() + "download.cfg").exists());
    }

    @Test
    public void pausedDownloadResumesToTheWholeFile() throws Exception {
        DownloadManager dm = new DownloadManager(RuntimeEnvironment.getApplication());
        final VideoTask task = media("2");
        dm.start(task);
        dm.stop(task);
        await(() -> state(dm, task) == 2);
        dm.start(task);
        await(() -> state(dm, task) == 3);
        assertArrayEquals(served(task), read(new FileInputStream(file(dm, task))));
    }

    @Test
    public void aFourthTaskWaitsWhileThreeRun() throws Exception {
        DownloadManager dm = new DownloadManager(RuntimeEnvironment.getApplication());
        String hang = "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/slow/";
        final List<VideoTask> tasks = new ArrayList<VideoTask>();
        for (int i = 0; i < 4; i++) {
            VideoTask t = episode(server.base() + "/detail/page/site-b/wait/" + i, hang + i + ".mp4");
            tasks.add(t);
            dm.start(t);
        }
        await(() -> state(dm, tasks.get(3)) == 5);
        for (int i = 0; i < 3; i++) {
            assertEquals(1, state(dm, tasks.get(i)));
        }
        dm.stop(tasks.get(0));
        await(() -> state(dm, tasks.get(3)) == 1);
        assertFalse(state(dm, tasks.get(0)) == 1);
        dm.stopService();
        await(() -> state(dm, tasks.get(1)) == 2 && state(dm, tasks.get(3)) == 2);
    }

    @Test
    public void keptDownloadsRunUnderAnOngoingNoticeUntilNoneIsLeft() throws Exception {
        DownloadManager dm = VideoApplication.getInstance().getDownloadManager();
        String hang = "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/kept.mp4";
        final VideoTask task = episode(server.base() + "/detail/page/site-b/kept", hang);
        dm.start(task);
        await(() -> state(dm, task) == 1);
        // Leaving with "Keep downloading in the background" checked (ExitDialogCallback).
        dm.startForeground();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        final DownloadService service = Robolectric.buildService(DownloadService.class, started).create()
                .startCommand(0, 1).get();
        assertTrue(shadowOf(service).getLastForegroundNotification() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shadowOf(service).isStoppedBySelf());

        dm.stop(task);
        await(() -> shadowOf(service).isStoppedBySelf());
    }
}
