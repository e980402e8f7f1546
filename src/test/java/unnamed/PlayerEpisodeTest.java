package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.video.player.TestPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/**
 * The next-episode button plays the album's next episode: the player loads the album's episodes
 * from the server, and the next one plays the high definition the server lists for its tvid. An
 * episode resumes at its own saved position only, and a definition picked in the popup plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerEpisodeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        DbTestSupport.reset();
        PlayerTestSupport.onWifi();
    }

    @After
    public void tearDown() throws Exception {
        DbTestSupport.reset();
    }

    @Test
    public void nextButtonPlaysTheNextEpisode() throws Exception {
        String base = StubServer.start().base();
        String page = base + "/detail/page/site-a/tv001/";
        String next = base + "/media/mt/tv001-site-a-2/2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/media/detail/page/site-a/tv001/1.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next), new ShadowMediaPlayer.MediaInfo(60000, 0));

        Album album = new Album();
        album.id = "tv001";
        album.title = "Harbor Lights";
        album.type = 2;
        album.site = "site-a";
        album.episodeCount = 40;
        VideoItem2 first = new VideoItem2("tv001", "Harbor Lights1", page + "1", "1");
        first.pageUrl = base + "/media/detail/page/site-a/tv001/1.mp4";
        album.currentVideo = first;

        final TestPlayer player = PlayerTestSupport.launch(album, first).get();
        final PlayController controller = PlayerTestSupport.controller(player);
        PlayerTestSupport.waitFor(player, () -> controller.getCurrentAlbum().videos.size() > 1
                && player.findViewById(R.id.btn_next).isEnabled());

        player.findViewById(R.id.btn_next).performClick();

        PlayerTestSupport.waitFor(player, () -> controller.engine instanceof VideoPlayer
                && next.equals(controller.engine.getUrl()));
        assertEquals(page + "2", controller.getCurrentSource().referer);
        PlayerTestSupport.createSurface(player);
        PlayerTestSupport.waitFor(player, () -> ((VideoPlayer) controller.engine).mediaPlayer != null
                && ((VideoPlayer) controller.engine).mediaPlayer.isPlaying());
    }

    @Test
    public void onlyTheWatchedEpisodeResumesAtItsPosition() throws Exception {
        Album album = new Album();
        album.id = "tv001";
        album.type = 2;
        album.episodesLoaded = true;
        VideoItem2 watched = new VideoItem2("tv001", "Harbor Lights118", "http://site/tv001/118", "118");
        album.currentVideo = watched;
        PlayListManager first = new PlayListManager();
        first.resolveTask(album);
        first.resolveItem(watched);
        first.saveProgress();
        watched.position = 93;
        first.restoreProgress();

        PlayListManager next = new PlayListManager();
        next.resolveTask(album);
        VideoItem2 again = new VideoItem2("tv001", "Harbor Lights118", "http://site/tv001/118", "118");
        next.resolveItem(again);
        next.saveProgress();
        assertEquals(93, again.position);

        next.resolveTask(album);
        VideoItem2 other = new VideoItem2("tv001", "Harbor Lights116", "http://site/tv001/116", "116");
        next.resolveItem(other);
        next.saveProgress();
        assertEquals(0, other.position);
    }

    @Test
    public void definitionPickedInThePopupPlaysItsUrl() throws Exception {
        String base = StubServer.start().base();
        String tvid = "tv001-site-a-3";
        for (int type : new int[] { 96, 1, 2 }) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/media/mt/" + tvid + "/" + type + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Album album = new Album();
        album.id = "tv001";
        album.type = 2;
        album.site = "site-a";
        album.episodeCount = 40;
        VideoItem2 episode = new VideoItem2("tv001", "Harbor Lights3", base + "/detail/page/site-a/tv001/3", "3");
        episode.setTvid(tvid);
        album.currentVideo = episode;

        final TestPlayer player = PlayerTestSupport.launch(album, episode).get();
        final PlayController controller = PlayerTestSupport.controller(player);
        PlayerTestSupport.waitFor(player, () -> controller.engine instanceof VideoPlayer
                && (base + "/media/mt/" + tvid + "/2.mp4").equals(controller.engine.getUrl()));
        PlayerTestSupport.waitFor(player, () -> player.findViewById(R.id.btn_resolutionSelect).getVisibility() == View.VISIBLE);

        for (int type : new int[] { 96, 2, 1 }) {
            player.findViewById(R.id.btn_resolutionSelect).performClick();
            ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.resolution_list);
            assertEquals(3, rows.getAdapter().getCount());
            int row = controller.getCurrentSource().subItems.indexOf(findType(controller.getCurrentSource(), type));
            rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);

            String url = base + "/media/mt/" + tvid + "/" + type + ".mp4";
            PlayerTestSupport.waitFor(player, () -> controller.engine instanceof VideoPlayer
                    && url.equals(controller.engine.getUrl()));
        }
        assertTrue(StubServer.start().served().contains("GET /mt/" + tvid + "/"));
    }

    private static VideoDefinition findType(VideoItem2 source, int type) {
        for (Object item : source.subItems) {
            if (((VideoDefinition) item).type == type) {
                return (VideoDefinition) item;
            }
        }
        throw new AssertionError("no definition " + type);
    }
}
