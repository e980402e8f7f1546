package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import stubserver.StubServer;

/**
 * Play on the detail page launches the player with the album and its episode; once the player
 * has recorded the position (PlayListManager, as the player keeps it), the title is in the watch
 * history list (menu "history") and its detail page offers to continue from there.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailHistoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void playedTitleIsInTheHistoryAndResumable() throws Exception {
        final VideoDetailActivity detail = DetailTestSupport.openDetail("m003", 1, "The Wild Orbit");
        DetailTestSupport.waitFor(() -> detail.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.play).performClick();

        Intent launched = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.baidu.video.player.TestPlayer", launched.getComponent().getClassName());
        assertEquals("m003", launched.getBundleExtra("album").getString("id"));
        MediaItem item = MediaItem.fromBundle(launched.getBundleExtra("video"));
        assertEquals(StubServer.start().base() + "/detail/page/site-a/m003", item.asVideo().referer);

        PlayListManager player = new PlayListManager();
        player.resolveTask(DetailTestSupport.fragment(detail).videoDetail.getPlayInfo());
        player.resolveItem(item);
        item.position = 95;
        player.restoreProgress();

        VideoActivity main = (VideoActivity) StartRun.launchMainScreen();
        main.showPersonalPage(4100, "History");
        DetailTestSupport.idle();
        final ListView list = (ListView) main.findViewById(R.id.list_view);
        DetailTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("The Wild Orbit", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Watched to 01:35", ((TextView) row.findViewById(R.id.watched_tick)).getText().toString());

        final VideoDetailActivity again = DetailTestSupport.openDetail("m003", 1, "The Wild Orbit");
        final TextView tip = (TextView) again.findViewById(R.id.history_tip);
        DetailTestSupport.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("Last watched: at 01:35", tip.getText().toString());
        assertEquals("Continue", ((TextView) again.findViewById(R.id.play_text)).getText().toString());
    }
}
