package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.player.TestPlayer;
import com.baidu.video.ui.VideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The local videos page (menu "local"): a disk scan walks the storage root and lists the video
 * files under it, skipping other files, empty files, hidden folders and folders marked .nomedia;
 * when storage is mounted the page scans again, from the folders the disk scan saved; a listed
 * file plays in the player, and one that has gone shows the "cannot play" notice.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLocalScanTest {
    private File root;

    @Before
    public void storage() throws Exception {
        DbTestSupport.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        write("movies/clip.mp4", 2048);
        write("movies/notes.txt", 100);
        write("movies/empty.mkv", 0);
        write("deep/a/b/trip.MKV", 4096);
        write(".hidden/secret.mp4", 1024);
        write("skipped/.nomedia", 0);
        write("skipped/other.avi", 1024);
    }

    @After
    public void closeDb() throws Exception {
        DbTestSupport.reset();
    }

    private File write(String path, int size) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    private static void await(BooleanSupplier check) throws Exception {
        long end = System.currentTimeMillis() + 20000L;
        while (!check.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(30L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
        }
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static Fragment page(Activity main) {
        return ((VideoActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The finished toast comes first; the sorted list and the "scan" label follow from the sort task. */
    private static boolean finished(Activity main) {
        return main.getString(R.string.scan_fininshed).equals(ShadowToast.getTextOfLatestToast())
                && main.getString(R.string.scan).equals(((TextView) page(main).getView()
                        .findViewById(R.id.titlebar_edit)).getText().toString());
    }

    @Test
    public void diskScanListsTheVideosAndAMountRescansTheSavedFolders() throws Exception {
        final Activity main = StartRun.launchMainScreen();
        // The main screen first shows its home channel; the local page is opened after it.
        await(() -> page(main) instanceof VideoListFragment);
        ((VideoActivity) main).openNavigation(4098, "Local", false);
        // The page opens with a quick scan: nothing in the media store, no saved folders yet.
        await(() -> page(main) instanceof LocalVideoFragment && finished(main));
        final View page = page(main).getView();
        final ListView list = (ListView) page.findViewById(R.id.list_view);
        assertEquals(0, list.getAdapter().getCount());

        ShadowToast.reset();
        page.findViewById(R.id.titlebar).findViewById(R.id.titlebar_edit).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom_scan_area).getVisibility());
        page.findViewById(R.id.disk_scan).performClick();
        await(() -> finished(main));
        assertEquals(List.of("clip", "trip"), titles(list));

        // Storage mounted again: a quick scan of the saved folders finds the new file too.
        write("movies/clip2.mp4", 512);
        ShadowToast.reset();
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(root)));
        await(() -> finished(main));
        assertEquals(List.of("clip", "clip2", "trip"), titles(list));

        // A tap plays the file; a file that has gone shows the notice instead.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(TestPlayer.class.getName(), play.getComponent().getClassName());
        assertNull(play.getBundleExtra("album"));

        new File(root, "movies/clip2.mp4").delete();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(main.getString(R.string.dialog_message_local_cannot_play),
                shadowOf(notice).getMessage().toString());
    }
}
