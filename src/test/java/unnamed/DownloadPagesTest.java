package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.TestPlayer;
import com.baidu.video.ui.PersonalDownloadActivity;
import com.baidu.video.ui.VideoDetailActivity;
import com.baidu.video.ui.movie.detail.MovieDetailActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.StubServer;

/**
 * The download jobs from the pages: an episode downloaded from the video detail page (its play url
 * sniffed through the server) ends done with the server's bytes, as does a movie from the movie
 * detail page; the "My downloads" screen lists the episode under Downloaded, plays it, and deletes
 * it with its files in edit mode; the Downloading tab shows a download started while it is open,
 * and pauses and resumes it from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPagesTest {
    private static StubServer server;
    private static ServerSocket silent;
    private static final List<Socket> held = new ArrayList<Socket>();

    @BeforeClass
    public static void startServers() throws Exception {
        server = StubServer.start();
        silent = DownloadEngineTest.silentServer(held);
    }

    @AfterClass
    public static void stopSilent() throws Exception {
        silent.close();
    }

    /** No downloads are left from other tests: the engine keeps its tasks under the download folder. */
    static void clearDownloads() {
        delete(new File(StoragePaths.externalFileDir));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @After
    public void noDownloadsLeft() {
        clearDownloads();
    }

    @Before
    public void storageAndWifi() {
        clearDownloads();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 400 MB free of 800 MB: above the 100 MB the detail page asks for.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200000, 100000, 100000);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void await(BooleanSupplier check) throws Exception {
        long end = System.currentTimeMillis() + 20000L;
        while (!check.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(30L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
        }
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

    private static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<Button>();
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static ListView list(PersonalDownloadActivity activity) {
        return (ListView) activity.findViewById(R.id.nested_frame_container).findViewById(R.id.per_buf_listview);
    }

    private static void clickOk() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VideoTask onlyTask(DownloadManager dm) {
        List<VideoTask> tasks = dm.getAllVisible();
        return tasks.size() == 1 ? tasks.get(0) : null;
    }

    @Test
    public void episodeFromTheDetailPageIsDownloadedThenPlayedAndDeletedFromMyDownloads() throws Exception {
        final VideoDetailActivity detail = DetailTestSupport.openDetail("tv003", 2, "The Quiet Office");
        DetailTestSupport.waitFor(() -> !buttons(detail.findViewById(R.id.series_view)).isEmpty());
        detail.findViewById(R.id.download).performClick();
        DetailTestSupport.waitFor(() -> !buttons(detail.findViewById(R.id.download_page)).isEmpty());
        buttons(detail.findViewById(R.id.download_page)).get(0).performClick();

        final DownloadManager dm = VideoApplication.getInstance().getDownloadManager();
        await(() -> onlyTask(dm) != null && onlyTask(dm).getState() == 3);
        VideoTask done = onlyTask(dm);
        File file = new File(done.getSavePath() + done.getFileName());
        assertArrayEquals(read(new URL(done.getUrl()).openStream()), read(new FileInputStream(file)));
        assertTrue(new File(done.getSavePath() + "download.cfg").exists());
        // The episode had no play url: the engine asked the server for its page's.
        assertTrue(server.served().stream().anyMatch(r -> r.startsWith("GET /tc?")));

        // My downloads, from the detail page's title-bar button: the Downloaded tab lists it.
        detail.findViewById(R.id.detail_titlebar_download).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        final PersonalDownloadActivity downloads = Robolectric
                .buildActivity(PersonalDownloadActivity.class, opened).setup().get();
        downloads.findViewById(R.id.downloaded_text).performClick();
        await(() -> list(downloads) != null && list(downloads).getAdapter().getCount() == 1);
        ListView rows = list(downloads);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(done.getName(), ((TextView) row.findViewById(R.id.title)).getText().toString());

        // A tap plays it: the player is given the task's page, by which it finds the local file.
        rows.performItemClick(row, 0, 0);
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(TestPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(done.getKey(), play.getBundleExtra("video").getString("refer"));

        // Edit, select all, delete, confirm: the task and its folder go.
        downloads.findViewById(R.id.download_titlebar).findViewById(R.id.titlebar_edit).performClick();
        downloads.findViewById(R.id.nested_frame_container).findViewById(R.id.select_all).performClick();
        downloads.findViewById(R.id.nested_frame_container).findViewById(R.id.delete).performClick();
        clickOk();
        final File folder = file.getParentFile();
        await(() -> !folder.exists() && dm.getAllVisible().isEmpty());
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.tips_no_dowdload).getVisibility());
    }

    @Test
    public void movieFromTheMovieDetailPageIsDownloaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("videoid", "mv103").putExtra("movie_show_type", 0);
        final MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        final DownloadManager dm = VideoApplication.getInstance().getDownloadManager();
        // The download button does nothing until the detail and the downloads lookup have loaded.
        long end = System.currentTimeMillis() + 20000L;
        while (dm.getAllVisible().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            detail.findViewById(R.id.download).performClick();
            Thread.sleep(200L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200L));
        }
        await(() -> onlyTask(dm) != null && onlyTask(dm).getState() == 3);
        VideoTask done = onlyTask(dm);
        assertEquals("Paper Moon Garden", done.getName());
        assertArrayEquals(read(new URL(done.getUrl()).openStream()),
                read(new FileInputStream(new File(done.getSavePath() + done.getFileName()))));
    }

    @Test
    public void downloadingRowPausesAndResumesItsDownload() throws Exception {
        final DownloadManager dm = VideoApplication.getInstance().getDownloadManager();
        Album album = new Album();
        album.id = "tv001";
        album.title = "Harbor Lights";
        VideoItem2 item = new VideoItem2("tv001-9", "Harbor Lights 9", server.base() + "/detail/page/site-a/tv001/9", "9");
        item.pageUrl = "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/slow/9.mp4";
        final VideoTask task = DownloadTasks.buildVideoTask(item, album);
        final PersonalDownloadActivity downloads = Robolectric.buildActivity(PersonalDownloadActivity.class)
                .setup().get();
        await(() -> list(downloads) != null);
        assertEquals(0, list(downloads).getAdapter().getCount());

        // The engine's broadcast brings the new download into the open list.
        dm.start(task);
        await(() -> list(downloads).getAdapter().getCount() == 1
                && dm.find(task.getKey()) != null && dm.find(task.getKey()).getState() == 1);
        ListView rows = list(downloads);
        assertFalse(((TextView) downloads.findViewById(R.id.storage_size)).getText().toString()
                .equals(downloads.getString(R.string.is_sd_inserted)));

        View running = rows.getAdapter().getView(0, null, rows);
        assertEquals(downloads.getString(R.string.to_pause),
                ((TextView) running.findViewById(R.id.task_status)).getText().toString());
        running.findViewById(R.id.task_ctrl_area).performClick();
        await(() -> dm.find(task.getKey()).getState() == 2);
        View paused = rows.getAdapter().getView(0, null, rows);
        assertEquals(downloads.getString(R.string.task_stop),
                ((TextView) paused.findViewById(R.id.task_submit_left_info)).getText().toString());

        paused.findViewById(R.id.task_ctrl_area).performClick();
        await(() -> dm.find(task.getKey()).getState() == 1);

        dm.remove(task);
        await(() -> dm.find(task.getKey()) == null);
        assertNull(dm.find(task.getKey()));
    }
}
