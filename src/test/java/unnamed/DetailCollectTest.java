package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.VideoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * Collecting a title on its detail page puts it in the favourites list (menu "collect"), and
 * deleting it there in edit mode takes it out of the list and of the stored favourites. Un-collecting
 * a watched title on its detail page keeps it in the watch history.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailCollectTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void collectedTitleIsListedAndDeletedFromFavourites() throws Exception {
        final VideoDetailActivity detail = DetailTestSupport.openDetail("m003", 1, "The Wild Orbit");
        DetailTestSupport.waitFor(() -> detail.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.collect).performClick();

        VideoActivity main = (VideoActivity) StartRun.launchMainScreen();
        main.showPersonalPage(4099, "Favourites");
        DetailTestSupport.idle();
        final ListView list = (ListView) main.findViewById(R.id.list_view);
        DetailTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("The Wild Orbit", ((TextView) row.findViewById(R.id.title)).getText().toString());

        main.findViewById(R.id.titlebar_edit).performClick();
        main.findViewById(R.id.select_all).performClick();
        main.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DetailTestSupport.idle();

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_tips).getVisibility());
        assertTrue(AlbumManager.getInstance().getFavorites().isEmpty());
    }

    @Test
    public void uncollectingAWatchedTitleKeepsItsHistory() throws Exception {
        Album watched = new Album();
        watched.id = "m004";
        watched.title = "The Lost Engine";
        watched.type = 1;
        watched.episodesLoaded = true;
        watched.currentVideo = new VideoItem2("m004", "The Lost Engine", "http://site/m004", 1);
        watched.currentVideo.position = 60;
        AlbumManager.getInstance().save(watched);

        final VideoDetailActivity detail = DetailTestSupport.openDetail("m004", 1, "The Lost Engine");
        final TextView tip = (TextView) detail.findViewById(R.id.history_tip);
        DetailTestSupport.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.collect).performClick();
        detail.findViewById(R.id.collect).performClick();
        DetailTestSupport.idle();

        assertTrue(AlbumManager.getInstance().getFavorites().isEmpty());
        assertEquals(1, AlbumManager.getInstance().getHistory().size());
        assertEquals(1, new WatchHistoryDao(DbOpenHelper.getInstance(null).getWritableDatabase()).getAll().size());
    }
}
